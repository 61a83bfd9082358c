/*
 * Swing component that draws a layered list of Renderable shapes, with y measured upward from the
 * bottom edge, and lets the user pan the view by dragging. Callers stage items with add, then call
 * update to move them into the live list sorted by layer. paintComponent walks the live list in
 * that order, expands each RenderableObject into its members and hands every shape to draw. The
 * mouse press and drag listeners keep a pan offset in dx and dy, which paintComponent applies as a
 * translation before drawing. The fields g and height are refreshed on each paint so draw can flip
 * y coordinates against the current component height.
 */
package melsaBex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JComponent;

import renderables.Renderable;
import renderables.RenderableImg;
import renderables.RenderableObject;
import renderables.RenderableOval;
import renderables.RenderablePoint;
import renderables.RenderablePolygon;
import renderables.RenderablePolyline;
import renderables.RenderableRectangle;
import renderables.RenderableString;

public final class GraphicsPanel extends JComponent
{
	private static final long serialVersionUID = 2694980854822935795L;


	/**
	 * Items that paintComponent draws, kept in layer order by update.
	 */
	private final ArrayList<Renderable> liveItems;
	/**
	 * Items added since the last update; they are not drawn until update merges them into
	 * liveItems.
	 */
	private final ArrayList<Renderable> newItems;

	/**
	 * Screen point of the last press, shifted back by the pan offset held at that moment.
	 */
	private Point dragStartPoint;

	/**
	 * Pan offset in pixels, applied with translate on every paint; it starts at zero.
	 */
	private int dx;
	private int dy;

	/**
	 * Set at the start of each paint and read by draw, so draw works only inside paintComponent.
	 */
	private Graphics2D g;
	private int height;



	protected GraphicsPanel()
	{
		super();
		this.setDoubleBuffered(true);

		this.liveItems = new ArrayList<Renderable>();
		this.newItems = new ArrayList<Renderable>();


		this.dx = 0;
		this.dy = 0;

		this.addMouseListener(new MouseAdapter(){

			@Override
			public void mousePressed(MouseEvent e)
			{
				dragStartPoint = e.getLocationOnScreen();

				// Subtracting the current offset makes a new drag continue from the old pan: with
				// dx 30 and a press at screen x 200 the start is 170, and dragging to 210 gives dx
				// 40 rather than jumping back to 10.
				dragStartPoint.x -= dx;
				dragStartPoint.y -= dy;
			}

		});

		this.addMouseMotionListener(new MouseMotionAdapter(){

			@Override
			public void mouseDragged(MouseEvent e)
			{
				dx = e.getXOnScreen() - dragStartPoint.x;
				dy = e.getYOnScreen() - dragStartPoint.y;

				repaint();
			}

		});
	}


	protected final void update()
	{
		this.liveItems.addAll(this.newItems);
		// Collections.sort is stable, so items on the same layer keep the order they were added
		// in; lower layers come first and are painted underneath.
		Collections.sort(this.liveItems);

		this.newItems.clear();
	}


	/**
	 * Staged only, so the item appears after the next update; unlike the array and collection
	 * forms, this one does not filter out null.
	 */
	protected final void add(final Renderable renderable)
	{
		this.newItems.add(renderable);
	}


	protected final void add(final Renderable[] renderables)
	{
		for(Renderable r : renderables)
		{
			if(r != null)
				this.newItems.add(r);
		}
	}

	protected final void add(final AbstractCollection<Renderable> renderables)
	{
		for(Renderable r : renderables)
		{
			if(r != null)
				this.newItems.add(r);
		}
	}


	/**
	 * Looks in the live list first and falls back to the staged list; only the first equal
	 * occurrence in the matching list is removed.
	 */
	protected final void remove(final Renderable renderable)
	{
		if(!this.liveItems.remove(renderable))
			this.newItems.remove(renderable);
	}


	protected final void remove(final Renderable[] renderables)
	{
		for(Renderable r : renderables)
		{
			if(!this.liveItems.remove(r))
				this.newItems.remove(r);
		}
	}


	protected final void remove(final AbstractCollection<Renderable> renderables)
	{
		for(Renderable r : renderables)
		{
			if(!this.liveItems.remove(r))
				this.newItems.remove(r);
		}
	}


	/**
	 * Drops both drawn and staged items; the pan offset is kept.
	 */
	protected final void clear()
	{
		this.liveItems.clear();
		this.newItems.clear();
	}



	@Override
	protected final void paintComponent(final Graphics graphics)
	{
		this.g = (Graphics2D)graphics;

		// Cached so draw can flip y: a shape at y 0 lands on the bottom edge.
		this.height = this.getHeight();

		//Clear background.
		this.g.setColor(Color.WHITE);
		this.g.fillRect(0, 0, this.getWidth(), this.height);
		this.g.setColor(Color.BLACK);
		this.g.drawRect(0, 0, this.getWidth(), this.height);

		//Translate image.
		g.translate(this.dx, this.dy);


		try
		{
			for(int i = 0; i < this.liveItems.size(); i++)
			{
				Renderable r = this.liveItems.get(i);

				//If this is a RenderableObject, draw all its members, otherwise just draw it.
				if(r.typeId == Renderable.RENDERABLE_OBJECT)
				{
					// Members are drawn in their list order at the group's place in the layer
					// order, so their own layers play no part here; a member whose typeId is
					// RENDERABLE_OBJECT matches no case in draw and draws nothing.
					AbstractList<Renderable> rs = ((RenderableObject)r).getRenderables();

					for(int j = 0; j < rs.size(); j++)
					{
						this.draw(rs.get(j));
					}
				}
				else
				{
					//Draw it to the screen.
					this.draw(r);
				}
			}
		}
		catch(Exception e)
		{
			//LiveItems changed size during iteration, just continue as normal.
		}
	}


	/**
	 * Casts by typeId and draws the shape in panel coordinates, turning each upward y into a
	 * screen y as height minus y.
	 */
	private final void draw(final Renderable r)
	{
		switch(r.typeId)
		{
			case Renderable.RENDERABLE_POINT:
			{
				RenderablePoint p = (RenderablePoint)r;

				this.g.setColor(p.colour);
				this.g.setStroke(new BasicStroke(p.penWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				// A zero-length line with a round cap shows as a dot about penWidth across; the
				// float coordinates are truncated to int.
				this.g.drawLine((int)p.x, this.height - (int)p.y, (int)p.x, this.height - (int)p.y);

				break;
			}
			case Renderable.RENDERABLE_POLYLINE:
			{
				RenderablePolyline pl = (RenderablePolyline)r;
				// Uses the shorter of the two lists, so unmatched trailing coordinates are
				// ignored; fewer than two points draw nothing.
				int n = Math.min(pl.xPoints.size(), pl.yPoints.size());

				if(n < 2)
					return;

				this.g.setColor(pl.colour);
				this.g.setStroke(new BasicStroke(pl.penWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));


				int startX = pl.xPoints.get(0);
				int startY = pl.yPoints.get(0);

				// Draws n-1 segments, each starting at the previous end point: with n 3 it draws 0
				// to 1 and 1 to 2, then stops when i reaches 3.
				for(int i = 1;;)
				{
					int endX = pl.xPoints.get(i);
					int endY = pl.yPoints.get(i);

					this.g.drawLine(startX, this.height - startY, endX, this.height - endY);

					if(++i == n)
						break;

					startX = endX;
					startY = endY;
				}

				break;
			}
			case Renderable.RENDERABLE_RECT:
			{
				// Arc width and height, in pixels, of the rounded corners.
				final int cornerRadius = 32;


				RenderableRectangle rect = (RenderableRectangle)r;

				this.g.setColor(rect.colour);
				this.g.setStroke(new BasicStroke(rect.penWidth, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));

				// Java rectangles take their top-left corner, so the top edge sits the rectangle's
				// height above its bottom: with panel height 100, bottomLeftY 10 and rect height
				// 20, y is 70.
				final int y = this.height - (rect.bottomLeftY + rect.height);


				if(rect.isFilled)
				{
					if(rect.isRounded)
					{
						this.g.fillRoundRect(rect.bottomLeftX, y, rect.width, rect.height, cornerRadius, cornerRadius);
					}
					else
					{
						this.g.fillRect(rect.bottomLeftX, y, rect.width, rect.height);
					}
				}
				else
				{
					if(rect.isRounded)
					{
						this.g.drawRoundRect(rect.bottomLeftX, y, rect.width, rect.height, cornerRadius, cornerRadius);
					}
					else
					{
						this.g.drawRect(rect.bottomLeftX, y, rect.width, rect.height);
					}
				}

				break;
			}
			case Renderable.RENDERABLE_POLYGON:
			{
				RenderablePolygon poly = (RenderablePolygon)r;
				int n = Math.min(poly.xPoints.size(), poly.yPoints.size());

				if(n < 2)
					return;

				this.g.setColor(poly.colour);
				// Polygons have no pen width field, so the outline is always one pixel wide.
				this.g.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));


				Polygon awtPolygon = new Polygon();

				for(int i = 0; i < n; i++)
				{
					awtPolygon.addPoint(poly.xPoints.get(i), this.height - poly.yPoints.get(i));
				}


				if(poly.isFilled)
				{
					this.g.fillPolygon(awtPolygon);
				}
				else
				{
					this.g.drawPolygon(awtPolygon);
				}

				break;
			}
			case Renderable.RENDERABLE_OVAL:
			{
				RenderableOval ro = (RenderableOval)r;

				this.g.setColor(ro.colour);
				this.g.setStroke(new BasicStroke(ro.penWidth, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));

				// Halves the sizes by shifting: centre (50, 40), width 20, height 10 and panel
				// height 100 give a bounding box at (40, 55).
				final int topLeftX = ro.centreX - (ro.width>>1);
				final int topLeftY = this.height - (ro.centreY + (ro.height>>1)); //Y is reflected.


				if(ro.isFilled)
				{
					// Angles are in degrees as Graphics arcs take them; the default 0 and 360 draw
					// the whole oval.
					this.g.fillArc(topLeftX, topLeftY, ro.width, ro.height, ro.startAngle, ro.angularExtent);
				}
				else
				{
					this.g.drawArc(topLeftX, topLeftY, ro.width, ro.height, ro.startAngle, ro.angularExtent);
				}

				break;
			}
			case Renderable.RENDERABLE_STRING:
			{
				RenderableString text = (RenderableString)r;

				this.g.setColor(text.colour);
				this.g.setFont(text.font);
				// drawString places the text's baseline at the given y, so text.y is the
				// baseline's height above the bottom edge.
				this.g.drawString(text.string, text.x, this.height - text.y); //Y is reflected.

				break;
			}
			case Renderable.RENDERABLE_IMG:
			{
				RenderableImg rImg = (RenderableImg)r;

				if(rImg.img != null)
				{
					// Subtracting the image height makes y the image's bottom edge; an image that
					// failed to load is skipped.
					this.g.drawImage(rImg.img, rImg.x, this.height - (rImg.y + rImg.img.getHeight(null)), null);
				}

				break;
			}
		}
	}
}
