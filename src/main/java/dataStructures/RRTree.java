/*
 * Holds the points of a growing tree, both for drawing and for nearest-point search.
 * setStartAndGoal must run first, as it creates the root that addNode and getNearestNeighbour use.
 * Each added node keeps a path parent for getPathFromRootTo, while RRNode.addChild also files it
 * by coordinates in a k-d tree that getNearestNeighbour searches. Markers, edges and labels all go
 * into one list returned by getRenderables.
 */
package dataStructures;

import geometry.IntPoint;

import java.awt.Color;
import java.awt.Font;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Stack;

import javax.swing.UIManager;

import renderables.Renderable;
import renderables.RenderableObject;
import renderables.RenderableOval;
import renderables.RenderablePoint;
import renderables.RenderablePolyline;
import renderables.RenderableString;

public class RRTree extends RenderableObject {
	private RRNode root;
	private final Color treeColour;
	private final ArrayList<Renderable> renderables;

	public RRTree(Color treeColour) {
		this.treeColour = treeColour;
		renderables = new ArrayList<Renderable>();
	}

	/**
	 * Replaces the root, so earlier nodes drop out of search, and clears all shapes. Labels are
	 * offset 4 pixels from their point.
	 */
	public void setStartAndGoal(IntPoint startPoint, IntPoint goalPoint, int goalRadius) {
		root = new RRNode(null, startPoint.x, startPoint.y);
		root.splitOnX = true;

		renderables.clear();

		RenderablePoint startP = new RenderablePoint(startPoint.x, startPoint.y);
		startP.setProperties(treeColour, 10f);
		startP.setLayer(1);
		renderables.add(startP);

		RenderableString startString = new RenderableString(startPoint.x + 4, startPoint.y + 4, new StringBuilder("S(").append(startPoint.x).append(",").append(startPoint.y).append(")").toString());
		startString.setProperties(treeColour, UIManager.getDefaults().getFont("TabbedPane.font"));
		startString.setLayer(1);
		renderables.add(startString);

		RenderablePoint goalP = new RenderablePoint(goalPoint.x, goalPoint.y);
		goalP.setProperties(treeColour, 10f);
		goalP.setLayer(1);
		renderables.add(goalP);

		RenderableString goalString = new RenderableString(goalPoint.x + 4, goalPoint.y + 4, new StringBuilder("G(").append(goalPoint.x).append(",").append(goalPoint.y).append(")").toString());
		goalString.setProperties(treeColour, UIManager.getDefaults().getFont("TabbedPane.font"));
		goalString.setLayer(1);
		renderables.add(goalString);

		int diameter = 2 * goalRadius;
		RenderableOval goalCircle = new RenderableOval(goalPoint.x, goalPoint.y, diameter, diameter);
		goalCircle.setProperties(treeColour, 2f, false);
		renderables.add(goalCircle);
	}

	/**
	 * parent sets only the drawn edge and the path link. The k-d placement always starts from
	 * root, and the splitOnX set here is replaced when addChild links the node.
	 */
	public final void addNode(RRNode parent, IntPoint coordinates) {
		int x = coordinates.x;
		int y = coordinates.y;
		RRNode child = new RRNode(parent, x, y);
		child.splitOnX = true;
		root.addChild(child);

		RenderablePolyline l = new RenderablePolyline();
		l.addPoint(parent.x, parent.y);
		l.addPoint(x, y);
		renderables.add(l);

		RenderablePoint p = new RenderablePoint(x, y);
		p.setProperties(treeColour, 6f);
		renderables.add(p);

		RenderableString s = new RenderableString(x + 4, y + 4, new StringBuilder("(").append(x).append(",").append(y).append(")").toString());
		s.setProperties(treeColour, new Font("Dialog", Font.PLAIN, 9));
		renderables.add(s);
	}

	/**
	 * Compares squared distances and returns at once on distance 0. Example with only root (0,0)
	 * split on x and query (5,5): 0 < 5, so it descends right into null, and the root scores 25 +
	 * 25 = 50 and becomes best. Then the popped left child is null with the stack empty, so the
	 * root is returned.
	 */
	public RRNode getNearestNeighbour(IntPoint queryPoint) {
		int Sx = queryPoint.x;
		int Sy = queryPoint.y;

		Stack<RRNode> s = new Stack<RRNode>();
		RRNode c = root;
		int d;
		int splitD;
		int otherD;
		int dBest = Integer.MAX_VALUE;
		RRNode cBest = null;

		while (true) {
			// first loop down to leaf
			while (c != null) {
				// Each node is pushed above the child not taken, so the loop below pops them as
				// pairs: the node, then its other child.
				if ((c.splitOnX && c.x < Sx) || (!c.splitOnX && c.y < Sy)) { // current split coordinate < coordinate of point to query
					s.push(c.leftChild);
					s.push(c);
					c = c.rightChild;
				} else {
					s.push(c.rightChild);
					s.push(c);
					c = c.leftChild;
				}
			}

			do {
				// get next unexpanded node
				c = s.pop();

				// When splitD squared is at least the best so far, the far side of this split
				// cannot hold a closer point, so that child is skipped.
				if (c.splitOnX) {
					splitD = c.x - Sx;
					otherD = c.y - Sy;
				} else {
					splitD = c.y - Sy;
					otherD = c.x - Sx;
				}

				d = splitD * splitD;
				d += otherD * otherD;

				if (d < dBest) {
					if (d == 0) {
						return c;
					}

					dBest = d;
					cBest = c;
				}

				c = s.pop();	// the other child of the node just visited, which may be null
			} while (!s.isEmpty() && (c == null || (splitD * splitD) >= dBest));
			// The stack is used as the loop stopping condition rather than the node to be expanded,
			// because missing children are pushed on the stack as nulls as well.

			if (c == null) {
				break;
			}

			// now try and expand unexpanded element on the stack
		}

		return cBest;
	}

	/**
	 * Follows path parents up to the root, whose parent is null, then reverses so the list runs
	 * from start to lastNode. A null argument gives an empty list.
	 */
	public ArrayList<IntPoint> getPathFromRootTo(RRNode lastNode) {
		ArrayList<IntPoint> path = new ArrayList<IntPoint>();
		while (lastNode != null) {
			path.add(new IntPoint(lastNode.x, lastNode.y));
			lastNode = lastNode.parent;
		}

		Collections.reverse(path);
		return path;
	}

	@Override
	public AbstractList<Renderable> getRenderables() {
		// Sorts the stored list in place and returns that list itself, not a copy.
		Collections.sort(renderables);
		return renderables;
	}
}
