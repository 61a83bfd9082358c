/*
 * Group of shapes that GraphicsPanel draws member by member under the group's single layer.
 */
package renderables;

import java.util.AbstractList;

public abstract class RenderableObject extends Renderable
{
	protected RenderableObject()
	{
		super(Renderable.RENDERABLE_OBJECT);
	}


	public abstract AbstractList<Renderable> getRenderables();
}
