/*
 * Base type for drawable shapes: typeId tells GraphicsPanel.draw which subclass to cast to, and
 * layer sets the drawing order, with lower layers sorted first and so painted underneath.
 */
package renderables;

public abstract class Renderable implements Comparable<Renderable>
{
	protected static final int DEFAULT_LAYER = 0;

	public static final byte RENDERABLE_POINT = 0;
	public static final byte RENDERABLE_POLYLINE = 1;
	public static final byte RENDERABLE_RECT = 2;
	public static final byte RENDERABLE_POLYGON = 3;
	public static final byte RENDERABLE_OVAL = 4;
	public static final byte RENDERABLE_STRING = 5;
	public static final byte RENDERABLE_IMG = 6;
	public static final byte RENDERABLE_OBJECT = 7;


	public final int typeId;

	protected int layer;




	public Renderable(int typeId)
	{
		super();


		this.typeId = typeId;

		this.layer = Renderable.DEFAULT_LAYER;
	}


	public void setLayer(final int layer)
	{
		this.layer = layer;
	}


	/**
	 * Orders by layer ascending; equal layers compare as 0.
	 */
	@Override
	public int compareTo(Renderable other)
	{
		return (this.layer - other.layer);
	}
}
