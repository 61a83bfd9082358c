package renderables;

import java.awt.Color;

/**
 * An oval or arc given by its centre and size, with y measured upward. Angles are in degrees,
 * counterclockwise from 3 o'clock, as in Graphics.drawArc. When filled, it becomes a pie-shaped
 * sector.
 */
public final class RenderableOval extends Renderable
{
	public int centreX; //X coordinate of the oval's centre.
	public int centreY; //Y coordinate of the oval's centre.
	public int width; //The width of the oval.
	public int height; //The height of the oval.
	public int startAngle; //The start angle of the arc.
	public int angularExtent; //The angular extent of the arc.
	public Color colour; //The colour of the oval.
	public float penWidth; //The line width.
	public boolean isFilled; //Whether or not the RenderableOval should be filled.



	/**
	 * The range 0 to 360 gives the full ellipse.
	 */
	public RenderableOval(final int centreX, final int centreY, final int width, final int height)
	{
		this(centreX, centreY, width, height, 0, 360);
	}


	public RenderableOval(final int centreX, final int centreY, final int width, final int height, final int startAngle, final int angularExtent)
	{
		super(Renderable.RENDERABLE_OVAL);

		this.centreX = centreX;
		this.centreY = centreY;
		this.width = width;
		this.height = height;
		this.startAngle = startAngle;
		this.angularExtent = angularExtent;

		this.setProperties(Color.BLACK, 1.0f, false);
	}



	public void setProperties(final Color colour, final float penWidth, final boolean filled)
	{
		this.colour = colour;
		this.penWidth = penWidth;
		this.isFilled = filled;
	}
}
