/*
 * Builds a window with start, goal and point fields, Restart and Add point buttons and a message
 * label, and grows a tree from typed points. restart reads start and goal, resets the tree and
 * redraws it. addPoint joins each point to its nearest node and, when the point lies within
 * GOAL_RADIUS of the goal, draws the root-to-point path as a thick red line. Both handlers parse
 * their fields through readPoint and report the outcome in the label.
 */
package example;

import dataStructures.RRNode;
import dataStructures.RRTree;
import geometry.IntPoint;
import jalteTix.JalteTix;

import java.awt.Color;
import java.util.ArrayList;

import renderables.RenderablePolyline;

/**
 * Grows an RRTree from the points typed in, and draws the path from the start once a point lies
 * within the goal radius.
 */
public class Example {
	/**
	 * Compared squared in addPoint, so (410,410) against goal (400,400) gives 100+100=200 <= 400
	 * and counts as reached.
	 */
	private static final int GOAL_RADIUS = 20;

	private final JalteTix gui;
	private final RRTree tree;
	private final int startFieldId;
	private final int goalFieldId;
	private final int pointFieldId;
	private final int messageLabelId;
	/**
	 * Goal of the last successful restart; a failed restart leaves it and the tree unchanged.
	 */
	private IntPoint goal;

	public Example() {
		gui = new JalteTix(500, 500);
		tree = new RRTree(Color.BLUE);

		gui.addLabel(0, 0, "Start");
		startFieldId = gui.addTextField(0, 1, "50,50");
		gui.addLabel(0, 2, "Goal");
		goalFieldId = gui.addTextField(0, 3, "400,400");
		// The button calls the method named by the string, so it must match the method name below.
		gui.addButton(0, 4, "Restart", this, "restart");
		gui.addLabel(0, 5, "Point");
		pointFieldId = gui.addTextField(0, 6, "");
		gui.addButton(0, 7, "Add point", this, "addPoint");
		messageLabelId = gui.addLabel(0, 8, "");

		// Runs before show so the tree and goal are set from the default fields before any point
		// can be added.
		restart();
		gui.show();
	}

	public void restart() {
		IntPoint start = readPoint(startFieldId);
		IntPoint newGoal = readPoint(goalFieldId);
		if (start == null || newGoal == null) {
			gui.setLabelText(messageLabelId, (start == null ? "Start" : "Goal") + " must be x,y");
			return;
		}

		goal = newGoal;
		tree.setStartAndGoal(start, goal, GOAL_RADIUS);
		// Clearing also removes earlier path lines; the tree is drawn again, and nothing shows
		// until update.
		gui.clearGraphicsPanel();
		gui.draw(tree);
		gui.update();
		gui.setLabelText(messageLabelId, "Tree restarted; add points as x,y");
	}

	public void addPoint() {
		IntPoint p = readPoint(pointFieldId);
		if (p == null) {
			gui.setLabelText(messageLabelId, "Point must be x,y");
			return;
		}

		// Looked up before adding, so nearest is the node p is joined to.
		RRNode nearest = tree.getNearestNeighbour(p);
		tree.addNode(nearest, p);
		String message = "(" + p.x + "," + p.y + ") joined to " + nearest;

		int dx = p.x - goal.x;
		int dy = p.y - goal.y;
		if (dx * dx + dy * dy <= GOAL_RADIUS * GOAL_RADIUS) {
			// The second lookup finds the node stored for p at distance zero, so the path ends at
			// p; a repeated point ends at its first copy.
			ArrayList<IntPoint> path = tree.getPathFromRootTo(tree.getNearestNeighbour(p));
			RenderablePolyline line = new RenderablePolyline();
			for (IntPoint q : path) {
				line.addPoint(q.x, q.y);
			}
			line.setProperties(Color.RED, 3f);
			line.setLayer(2);
			gui.draw(line);
			message = "(" + p.x + "," + p.y + ") to " + nearest + ", " + path.size() + " on path";
		}

		gui.setLabelText(messageLabelId, message);
		gui.update();
	}

	/**
	 * Reads "x,y"; anything else gives null.
	 */
	private IntPoint readPoint(int textFieldId) {
		// "12, 34" gives two trimmed parts; "5," or "" split to one part and "1,2,3" to three, all
		// giving null.
		String[] parts = gui.getTextFieldContent(textFieldId).split(",");
		if (parts.length != 2) {
			return null;
		}

		try {
			return new IntPoint(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static void main(String[] args) {
		new Example();
	}
}
