/*
 * Node of a two-dimensional k-d tree. addChild descends from the node it is called on, comparing x
 * or y by that node's axis, and links the newcomer as a leaf with the opposite axis.
 */
package dataStructures;

public class RRNode {
	public final int x;
	public final int y;
	protected boolean splitOnX;

	protected RRNode parent;
	protected RRNode leftChild;
	protected RRNode rightChild;

	protected RRNode(RRNode parent, int x, int y) {
		this.parent = parent;
		this.x = x;
		this.y = y;
	}

	protected void addChild(RRNode child) {
		// A point equal to this node's is not linked at all, while a tie on the split value alone
		// goes right.
		if (child.x == x && child.y == y) {
			return;
		}

		int splitValueThisNode = splitOnX ? x : y;
		int splitValueChild = splitOnX ? child.x : child.y;

		if (splitValueChild < splitValueThisNode) {
			if (leftChild == null) {
				child.splitOnX = !splitOnX;
				leftChild = child;
			} else {
				leftChild.addChild(child);
			}
		} else {
			if (rightChild == null) {
				child.splitOnX = !splitOnX;
				rightChild = child;
			} else {
				rightChild.addChild(child);
			}
		}
	}

	@Override
	public String toString() {
		return new StringBuilder("[").append(x).append(", ").append(y).append("]").toString();
	}
}
