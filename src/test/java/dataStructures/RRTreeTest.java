/*
 * Checks RRTree against direct computation: each nearest-neighbour answer must match a brute-force
 * minimum over every added point, and a path must follow parent links from the start. Points are
 * added as Example adds them, each joined to the nearest node found just before it goes in.
 */
package dataStructures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import geometry.IntPoint;

import java.awt.Color;
import java.util.ArrayList;

import org.junit.Test;

public class RRTreeTest {
	/**
	 * Squared distance keeps comparisons in exact integers; these small coordinates cannot
	 * overflow.
	 */
	private static int dist2(int x, int y, IntPoint q) {
		return (x - q.x) * (x - q.x) + (y - q.y) * (y - q.y);
	}

	@Test
	public void nearestNeighbourAgreesWithBruteForce() {
		RRTree tree = new RRTree(Color.BLUE);
		tree.setStartAndGoal(new IntPoint(50, 50), new IntPoint(400, 400), 20);
		ArrayList<IntPoint> points = new ArrayList<IntPoint>();
		points.add(new IntPoint(50, 50));
		// Each point's parent depends on the points added before it, so this order shapes the
		// tree.
		int[][] added = { { 300, 100 }, { 100, 300 }, { 200, 60 }, { 40, 200 }, { 55, 190 }, { 350, 350 }, { 10, 20 }, { 120, 120 } };
		for (int[] a : added) {
			IntPoint p = new IntPoint(a[0], a[1]);
			tree.addNode(tree.getNearestNeighbour(p), p);
			points.add(p);
		}

		// (50, 190) lies on the root's split line; (200, 60) is stored; (-100, 900) is outside all.
		int[][] queries = { { 50, 190 }, { 200, 60 }, { -100, 900 }, { 330, 220 }, { 70, 110 } };
		for (int[] q : queries) {
			IntPoint query = new IntPoint(q[0], q[1]);
			// The list holds the start too, so the root takes part in the brute-force minimum.
			int best = Integer.MAX_VALUE;
			for (IntPoint p : points) {
				best = Math.min(best, dist2(p.x, p.y, query));
			}
			RRNode n = tree.getNearestNeighbour(query);
			// Distances, not nodes, are compared, so a tie between equally near nodes passes
			// either way.
			assertEquals("query " + q[0] + "," + q[1], best, dist2(n.x, n.y, query));
		}
	}

	@Test
	public void pathFollowsParentsAndDuplicateIsStoredOnce() {
		RRTree tree = new RRTree(Color.BLUE);
		tree.setStartAndGoal(new IntPoint(0, 0), new IntPoint(100, 100), 10);
		IntPoint a = new IntPoint(10, 0);
		IntPoint b = new IntPoint(20, 10);
		tree.addNode(tree.getNearestNeighbour(a), a);
		tree.addNode(tree.getNearestNeighbour(b), b);
		// Added again under the start, the point keeps its first parent a.
		tree.addNode(tree.getNearestNeighbour(new IntPoint(0, 0)), b);

		// A stored copy would lie beyond b on this query's way down and be found first.
		ArrayList<IntPoint> path = tree.getPathFromRootTo(tree.getNearestNeighbour(new IntPoint(21, 10)));
		// Start, a and b; a fourth node would mean the repeated b was stored again as a child of
		// the start.
		assertEquals(3, path.size());
		int[][] expected = { { 0, 0 }, { 10, 0 }, { 20, 10 } };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], path.get(i).x);
			assertEquals(expected[i][1], path.get(i).y);
		}
		// A null end node gives an empty path.
		assertTrue(tree.getPathFromRootTo(null).isEmpty());
	}
}
