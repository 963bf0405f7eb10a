/*
 * Opens a full-screen Barre and, once a second on the Swing event thread, gives it a random level
 * from 0 to 1022 and repaints it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class Main implements ActionListener {
    private Barre jauge;
    private Timer tick;

    public Main() {
        jauge = new Barre(Boolean.TRUE); // full screen

        // timer to update the bar, with the java swing timer
        tick = new Timer(1000, this);
        tick.start();
    }

    public static void main(String[] args) {
        new Main();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only this timer's events update the bar.
        if (e.getSource() == tick) {
            jauge.setLevel((int)(Math.random()*1023));
            jauge.repaint();
        }
    }
}
