package gui;

import java.awt.Component;

import javax.swing.JFrame;

/** A frame that ends the program when closed. */
public class ClosableJFrame extends JFrame {
	public ClosableJFrame() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public void addComponent(Component c) {
		getContentPane().add(c);
	}
}
