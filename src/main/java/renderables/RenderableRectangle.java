package renderables;

import java.awt.Color;

/**
 * Positioned by its bottom-left corner, with y measured upward, so the drawn top edge is at
 * bottomLeftY + height. Rounded corners use fixed 32-pixel arcs.
 */
public final class RenderableRectangle extends Renderable
{
	public int bottomLeftX; //The x coordinate of the rectangle's bottom left corner.
	public int bottomLeftY; //The y coordinate of the rectangle's bottom left corner.
	public int width; //The width of the rectangle.
	public int height; //The height of the rectangle.
	public Color colour; //The colour of the rectangle.
	public float penWidth; //The width of the stroke.
	public boolean isFilled; //Whether or not the rectangle will be filled.
	public boolean isRounded; //Whether or not the corners will be curved.



	public RenderableRectangle(final int bottomLeftX, final int bottomLeftY, final int width, final int height)
	{
		super(Renderable.RENDERABLE_RECT);

		this.bottomLeftX = bottomLeftX;
		this.bottomLeftY = bottomLeftY;
		this.width = width;
		this.height = height;

		this.setProperties(Color.BLACK, 1.0f, false, false);
	}



	public void setProperties(final Color colour, final float penWidth, final boolean filled, final boolean rounded)
	{
		this.colour = colour;
		this.penWidth = penWidth;
		this.isFilled = filled;
		this.isRounded = rounded;
	}
}
