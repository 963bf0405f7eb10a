/*
 * Shows a window with a horizontal bar on a black background, whose length follows a level from 0
 * to 1023 and whose colour shifts from red toward blue along its length. Callers set the level
 * with setLevel and then request a repaint. Each paint reads the level and the stored width.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class Barre extends JFrame {
    private int height;
    private int width;
    /**
     * Level drawn until setLevel is first called, roughly half of the 0 to 1023 range.
     */
    private int level = 512; // default value

    public Barre() {
        super();
        this.height = 100;
        this.width = 500;
        this.setTitle("Noise level");
        this.setSize(this.width, this.height);
        this.setVisible(true);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.paint(this.getGraphics());
    }

    public Barre(int height, int width) {
        super();
        this.height = height;
        this.width = width;
        setTitle("Noise level");
        this.setSize(width, height);
        this.setVisible(true);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }

    /**
     * Only a true argument sizes and shows the window, taking height and width from the screen
     * size.
     */
    public Barre(Boolean isFullScreen) {
        if (isFullScreen) {
            this.setExtendedState(Frame.MAXIMIZED_BOTH);
            this.setUndecorated(true);
            this.setVisible(true);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            this.height = (int) screenSize.getHeight();
            this.width = (int) screenSize.getWidth();
            this.paint(this.getGraphics());
            this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Colour channels must lie in 0 to 1, so lvl must stay within 0 to maxLvl; 0 gives pure red,
     * maxLvl pure blue.
     */
    private static Color colorMixer(int lvl, int maxLvl) {
        // change color gradientely from red to blue
        float ratio = (float) lvl / maxLvl;
        return new Color(1 - ratio, 0.0f, ratio);
    }

    public void paint(Graphics g) {
        super.paint(g);

        // Scale the level to the width of the window
        double scale = width / 1023.0;

        // Clear the screen
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        // Draw the level
        for (int i = 0; i < level*scale; i++) {
            // Colour is measured against the full width, so only a bar near full length reaches
            // blue.
            g.setColor(colorMixer(i, this.width));
            g.drawLine(i, 1, i, this.getHeight()- 1);
        }
    }
}
