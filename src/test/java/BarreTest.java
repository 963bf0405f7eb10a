/*
 * Tests Barre, a frame that paints a horizontal bar, by painting it into an off-screen image and
 * counting the non-black pixels along one row. One test launches Main and polls until the bar's
 * length changes, checking that no thread threw. The other test checks the bar's length and
 * colours for fixed levels. After each test every frame is disposed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

// Needs an X display (xvfb-run), but no window manager.
public class BarreTest {

    /**
     * Disposes every frame, including the one Main opens, so later tests start with no windows.
     */
    @After
    public void closeWindows() {
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    /** Paints the bar into an image of the given size and returns its pixels along row 1. */
    private static int[] paintRow(Barre barre, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Paints on the event dispatch thread and waits, so the row is read only after painting
        // finishes.
        SwingUtilities.invokeAndWait(() -> {
            Graphics g = image.getGraphics();
            barre.paint(g);
            g.dispose();
        });
        // Reads only row 1, so the array has one entry per column.
        return image.getRGB(0, 1, width, 1, null, 0, width);
    }

    private static int colouredColumns(int[] row) {
        int count = 0;
        for (int pixel : row) {
            // Masks off the alpha byte that getRGB returns, so a column counts only if any colour
            // channel is nonzero.
            if ((pixel & 0xFFFFFF) != 0) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startOpensFullScreenBarWhoseLengthChanges() throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        // Collects uncaught errors from any thread, such as the event thread, so the last
        // assertion can report them.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> thrown.add(error));

        Main.main(new String[0]);

        Barre barre = null;
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof Barre && frame.isVisible()) {
                barre = (Barre) frame;
            }
        }
        assertTrue("a visible Barre is open", barre != null);
        assertTrue(barre.isUndecorated());

        int width = barre.getToolkit().getScreenSize().width;
        int first = colouredColumns(paintRow(barre, width, 10));
        int length = first;
        // Polls every 100 ms until the count differs from the first count or about 5000 ms have
        // passed.
        for (int waited = 0; length == first && waited < 5000; waited += 100) {
            Thread.sleep(100);
            length = colouredColumns(paintRow(barre, width, 10));
        }
        assertNotEquals("the bar changes length", first, length);
        assertTrue(thrown.toString(), thrown.isEmpty());
    }

    @Test
    public void callerBarShowsLevelOutOf1023OfItsWidth() throws Exception {
        int[] row = paintRow(new Barre(), 500, 100);
        // Level 512 of 1023 over 500 columns.
        assertEquals(251, colouredColumns(row));
        // Column 0 must be pure red, column 250 blue-leaning and column 251 black.
        assertEquals(0xFF0000, row[0] & 0xFFFFFF);
        Color last = new Color(row[250]);
        assertTrue(last.getBlue() > 100 && last.getRed() < 150);
        assertEquals(0, row[251] & 0xFFFFFF);

        Barre sized = new Barre(100, 300);
        sized.setLevel(1023);
        // The user shrinks the window below its stored width: the colour stays within range.
        sized.setSize(150, 100);
        // Level 1023 is the top of the range, so all 300 columns are expected to be coloured.
        assertEquals(300, colouredColumns(paintRow(sized, 300, 100)));
    }
}
