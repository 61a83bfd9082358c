/*
 * Builds a Swing window out of GridBagLayout containers and hands out integer ids in place of
 * component references. Each id is an index into containers, with 0 the frame's content pane.
 * Groups, labels, text fields, buttons and graphics panels are each added into a group chosen by
 * id and return a new id, or -1 if the group id is invalid. Removed ids become null slots and are
 * reused from freeList. Graphics panels are also kept in graphicsPanels so that update can refresh
 * them, and buttons call a named method of a given object by reflection.
 */
package melsaBex;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractCollection;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import renderables.Renderable;

public final class MelsaBex {
	public static final int ROOT_PANEL_ID = 0;
	private final JFrame mainFrame;
	/**
	 * Indexed by component id. A removed id leaves null here until addComponent reuses it.
	 */
	private final ArrayList<Container> containers;
	private final ArrayList<GraphicsPanel> graphicsPanels;
	/**
	 * Ids released by remove, reused last first.
	 */
	private final ArrayList<Integer> freeList;
	private final Insets defaultInsets;

	public MelsaBex() {
		mainFrame = new JFrame("JalteTix");
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.setBackground(Color.ORANGE);

		// JFrame forwards setLayout to its content pane, so the root group is itself a
		// GridBagLayout, which the weight loops rely on when they cast parent layouts.
		mainFrame.setLayout(new GridBagLayout());

		containers = new ArrayList<Container>();
		containers.add(mainFrame.getContentPane()); // ROOT_PANEL_ID corresponds to this panel.

		graphicsPanels = new ArrayList<GraphicsPanel>(4);
		freeList = new ArrayList<Integer>(4);
		defaultInsets = new Insets(2, 2, 2, 2);
	}

	// Add a label to the main frame.
	// If groupId is 0, then add to the root content pane. If groupId is anything else, add to the component group with id groupId.
	public final int addLabel(MelsaBexProperties properties, String text) {
		Container parentGroup = getComponent(properties.groupId);
		if (parentGroup == null) {
			return -1;
		}

		JLabel l = new JLabel(text);

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = properties.col;
		c.gridy = properties.row;
		c.gridwidth = properties.width;
		c.gridheight = properties.height;
		c.insets = defaultInsets;
		// Labels are aligned to the trailing edge of their cell rather than centred.
		c.anchor = GridBagConstraints.LINE_END;

		return addComponent(parentGroup, l, c);
	}

	public final int addTextField(MelsaBexProperties properties, String text, int minColumns) {
		Container parentGroup = getComponent(properties.groupId);
		if (parentGroup == null) {
			return -1;
		}

		// specify the amount of columns needed explicitly to ensure that it is always big enough
		JTextField tf = new JTextField(text);

		int cols;
		if (text == null || text.length() == 0) {
			cols = minColumns;
		} else {
			// estimate the columns from the text width in units of 'm'
			FontMetrics fm = tf.getFontMetrics(tf.getFont());
			int widthString = fm.stringWidth(text);
			int widthM = fm.charWidth('m');

			// Example: text 60 pixels wide in a font where 'm' is 9 pixels gives 60 / 9 = 6.67,
			// rounded up to 7 columns. A result under minColumns is raised to minColumns.
			cols = (int)Math.ceil(((float)widthString) / widthM);

			if (cols < minColumns) {
				cols = minColumns;
			}
		}

		tf.setColumns(cols);
		// Pinning the minimum to the preferred size keeps GridBagLayout from collapsing the field
		// when the window is too small for preferred sizes.
		tf.setMinimumSize(tf.getPreferredSize());

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = properties.col;
		c.gridy = properties.row;
		c.gridwidth = properties.width;
		c.gridheight = properties.height;
		c.insets = defaultInsets;
		c.fill = GridBagConstraints.HORIZONTAL;

		return addComponent(parentGroup, tf, c);
	}

	public final int addButton(MelsaBexProperties properties, String label, Object obj, String methodName) {
		Container parentGroup = getComponent(properties.groupId);
		if (parentGroup == null) {
			return -1;
		}

		// A method that cannot be looked up makes the whole add fail with -1 before any button
		// exists.
		final Runnable r = constructRunnable(obj, methodName);
		if (r == null) {
			return -1;
		}

		JButton b = new JButton(label);
		b.setMargin(new Insets(2, 2, 4, 4));
		// Each click starts its own thread, so the method runs off the Swing event thread. Clicks
		// made while it is still running start further runs in parallel.
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// spawn a new thread to run the method.
				new Thread(r).start();
			}
		});

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = properties.col;
		c.gridy = properties.row;
		c.gridwidth = properties.width;
		c.gridheight = properties.height;
		c.insets = defaultInsets;
		c.fill = GridBagConstraints.BOTH;

		return addComponent(parentGroup, b, c);
	}

	public final int addGraphicsPanel(MelsaBexProperties properties, int width, int height) {
		Container parentGroup = getComponent(properties.groupId);
		if (parentGroup == null) {
			return -1;
		}

		// make the graphics panel as large as possible. Set the weights of the parent components along the path to the content pane.
		Container current = parentGroup;
		Container parent = current.getParent();
		// Climbs from the target group up to the content pane, giving each container weight 1 in
		// its parent's layout. The loop ends when parent is the content pane's own parent, so
		// nothing above the content pane is changed. With the group directly in the root, it runs
		// once.
		while (parent != mainFrame.getContentPane().getParent()) {
			GridBagLayout l = (GridBagLayout)parent.getLayout();
			GridBagConstraints c2 = l.getConstraints(current);
			c2.weightx = 1;
			c2.weighty = 1;
			l.setConstraints(current, c2);
			current = parent;
			parent = parent.getParent();
		}

		GraphicsPanel gp = new GraphicsPanel();
		// Registered before it is placed so that update reaches it. Width and height set both the
		// minimum and the preferred size, so pack opens the panel at that size.
		graphicsPanels.add(gp);
		gp.setMinimumSize(new Dimension(width, height));
		gp.setPreferredSize(new Dimension(width, height));

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = properties.col;
		c.gridy = properties.row;
		c.gridwidth = properties.width;
		c.gridheight = properties.height;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;

		return addComponent(parentGroup, gp, c);
	}

	public final int addComponentGroup(MelsaBexProperties properties) {
		Container parentGroup = getComponent(properties.groupId);
		if (parentGroup == null) {
			return -1;
		}

		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBackground(Color.ORANGE);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = properties.col;
		c.gridy = properties.row;
		c.gridwidth = properties.width;
		c.gridheight = properties.height;
		// Groups get no weights here. In this class only addGraphicsPanel gives an enclosing group
		// weight, so a group grows only while it holds a graphics panel.
		c.fill = GridBagConstraints.BOTH;

		return addComponent(parentGroup, panel, c);
	}

	/**
	 * Removes the component with this id, and for a JPanel every registered descendant first.
	 * Children not found in containers give index -1, which getComponent rejects, so removeAll
	 * just detaches them. An invalid or already freed id is ignored.
	 */
	public final void remove(int id) {
		Container component = getComponent(id);
		if (component == null) {
			return;
		}

		if (component instanceof JPanel) {
			JPanel p = (JPanel)component;

			// iterate backwards, since removing a child detaches it from p
			for (int i = p.getComponentCount() - 1; i >= 0; --i) {
				remove(containers.indexOf(p.getComponent(i)));
			}

			p.removeAll();
		} else if (component instanceof GraphicsPanel) {
			// The panel leaves graphicsPanels before the loop below, so isAncestorOf finds only
			// other panels while this one is still attached.
			graphicsPanels.remove(component);

			// possible that we are about to remove the only instance of a graphics panel
			Container current;
			Container parent;

			// Weights on enclosing groups are reset to 0 level by level, stopping at the first
			// level that still holds another GraphicsPanel, at any depth.
			current = component.getParent();
			// current starts at the group holding the removed panel, so weights are cleared from
			// that group upward.
			parent = current.getParent();

			pathToRoot:
			while (parent != mainFrame.getContentPane().getParent()) {
				// another graphics panel on the path still needs the weights, so keep them
				for (GraphicsPanel gp : graphicsPanels) {
					if (current.isAncestorOf(gp)) {
						break pathToRoot;
					}
				}

				// reset the constraints. This executes once for every parent component in the path from the root.
				GridBagLayout l = (GridBagLayout)parent.getLayout();
				GridBagConstraints c2 = l.getConstraints(current);
				c2.weightx = 0;
				c2.weighty = 0;
				l.setConstraints(current, c2);
				current = parent;
				parent = parent.getParent();
			}
		}

		// The slot is emptied rather than removed so that every other id keeps its index.
		containers.set(id, null);
		freeList.add(id);

		// Detaches the component from its container. The layout is not revalidated here; update
		// does that.
		component.getParent().remove(component);
	}

	/**
	 * The setters and getters below ignore ids that are invalid, freed or of another widget kind.
	 * The getters then return null.
	 */
	public final void setLabelText(int labelId, String newText) {
		Container component = getComponent(labelId);
		if (component == null || !(component instanceof JLabel)) {
			return;
		}

		((JLabel)component).setText(newText);
	}

	public final void setTextFieldContent(int textFieldId, String newContent) {
		Container component = getComponent(textFieldId);
		if (component == null || !(component instanceof JTextField)) {
			return;
		}

		((JTextField)component).setText(newContent);
	}

	public final void setButtonLabel(int buttonId, String newLabel) {
		Container component = getComponent(buttonId);
		if (component == null || !(component instanceof JButton)) {
			return;
		}

		((JButton)component).setText(newLabel);
	}

	public final void setButtonEnabled(int buttonId, boolean isEnabled) {
		Container component = getComponent(buttonId);
		if (component == null || !(component instanceof JButton)) {
			return;
		}

		((JButton)component).setEnabled(isEnabled);
	}

	public final String getLabelText(int labelId) {
		Container component = getComponent(labelId);
		if (component == null || !(component instanceof JLabel)) {
			return null;
		}

		return ((JLabel)component).getText();
	}

	public final String getTextFieldContent(int textFieldId) {
		Container component = getComponent(textFieldId);
		if (component == null || !(component instanceof JTextField)) {
			return null;
		}

		return ((JTextField)component).getText();
	}

	public final String getButtonLabel(int buttonId) {
		Container component = getComponent(buttonId);
		if (component == null || !(component instanceof JButton)) {
			return null;
		}

		return ((JButton)component).getText();
	}

	public final void draw(int graphicsPanelId, Renderable renderable) {
		Container component = getComponent(graphicsPanelId);
		// Nothing happens for a null renderable or for an id that is not a live graphics panel.
		if (component == null || renderable == null || !(component instanceof GraphicsPanel)) {
			return;
		}

		((GraphicsPanel)component).add(renderable);
	}

	public final void draw(int graphicsPanelId, Renderable[] renderables) {
		Container component = getComponent(graphicsPanelId);
		if (component == null || renderables == null || !(component instanceof GraphicsPanel)) {
			return;
		}

		((GraphicsPanel)component).add(renderables);
	}

	public final void draw(int graphicsPanelId, AbstractCollection<Renderable> renderables) {
		Container component = getComponent(graphicsPanelId);
		if (component == null || renderables == null || !(component instanceof GraphicsPanel)) {
			return;
		}

		((GraphicsPanel)component).add(renderables);
	}

	public final void unDraw(int graphicsPanelId, Renderable renderable) {
		Container component = getComponent(graphicsPanelId);
		if (component == null || renderable == null || !(component instanceof GraphicsPanel)) {
			return;
		}

		((GraphicsPanel)component).remove(renderable);
	}

	public final void unDraw(int graphicsPanelId, Renderable[] renderables) {
		Container component = getComponent(graphicsPanelId);
		if (component == null || renderables == null || !(component instanceof GraphicsPanel)) {
			return;
		}

		((GraphicsPanel)component).remove(renderables);
	}

	public final void unDraw(int graphicsPanelId, AbstractCollection<Renderable> renderables) {
		Container component = getComponent(graphicsPanelId);
		if (component == null || renderables == null || !(component instanceof GraphicsPanel)) {
			return;
		}

		((GraphicsPanel)component).remove(renderables);
	}

	public final void clearGraphicsPanel(int graphicsPanelId) {
		Container component = getComponent(graphicsPanelId);
		if (component == null || !(component instanceof GraphicsPanel)) {
			return;
		}

		((GraphicsPanel)component).clear();
	}

	public final void show() {
		mainFrame.pack();
		mainFrame.setVisible(true);
	}

	public final void hide() {
		mainFrame.setVisible(false);
	}

	public final void update() {
		// Lets each registered graphics panel update before the frame is laid out again and
		// repainted.
		for (GraphicsPanel gp : graphicsPanels) {
			gp.update();
		}

		mainFrame.invalidate();
		mainFrame.validate();
		mainFrame.repaint();
	}

	public final void pack() {
		mainFrame.pack();
	}

	public final void close() {
		mainFrame.dispose();
	}

	private final Container getComponent(int id) {
		if (id < 0 || id >= containers.size()) {
			return null;
		}

		return containers.get(id);
	}

	/**
	 * Example: with ids 0 to 3 in use, removing 2 then 3 leaves freeList [2, 3], so the next two
	 * adds get 3 and then 2. With freeList empty, the id is the list size.
	 */
	private final int addComponent(Container parent, Container child, GridBagConstraints c) {
		int componentId;

		if (freeList.isEmpty()) {
			componentId = containers.size();
			containers.add(child);
		} else {
			// remove the id from the free list
			componentId = freeList.remove(freeList.size() - 1);
			// put the new container at the free list index
			containers.set(componentId, child);
		}

		parent.add(child, c);

		return componentId;
	}

	/**
	 * Looks up a public method with no parameters on obj's class, inherited ones included. If the
	 * lookup fails, the trace is printed and null is returned. Errors while the method runs,
	 * including exceptions it throws, are printed on the running thread and not passed on.
	 */
	private final Runnable constructRunnable(Object obj, String methodName) {
		try {
			final Method m = obj.getClass().getMethod(methodName);

			return new Runnable() {
				public void run() {
					try {
						m.invoke(obj);
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}
			};
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} catch (SecurityException e1) {
			e1.printStackTrace();
		}

		return null;
	}
}
