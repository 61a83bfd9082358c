package renderables;

import java.awt.Color;

/**
 * Drawn as a round-capped dot penWidth across. The float coordinates are truncated to int when
 * drawn.
 */
public final class RenderablePoint extends Renderable
{
	public float x; //The x coordinate of the point.
	public float y; //The y coordinate of the point.
	public Color colour; //The colour of the point.
	public float penWidth; //The point's width.



	public RenderablePoint(final float x, final float y)
	{
		super(Renderable.RENDERABLE_POINT);

		this.x = x;
		this.y = y;

		this.setProperties(Color.BLACK, 1.0f);
	}


	public void setProperties(final Color colour, final float penWidth)
	{
		this.colour = colour;
		this.penWidth = penWidth;
	}


	@Override
	public String toString()
	{
		return new StringBuilder().append("x = ").append(this.x).append(" y = ").append(this.y).append(" (layer = ").append(this.layer).append(')').toString();
	}
}
