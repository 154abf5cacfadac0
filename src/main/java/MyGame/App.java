package MyGame;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The game's sounds: 1 the music (looped), 2 a right answer, 3 a lost life. Where no player can be
 * created (no audio device), each call does nothing.
 */
public final class App {

    /**
     * Slot 0 is never filled, so ids 1 to 3 index the array directly; id 0 does nothing and an id
     * above 3 throws.
     */
    Player[] players = new Player[4];

    public App(midMain midlet) {
        for (int id = 1; id < players.length; id++) {
            try {
                players[id] = Manager.createPlayer(getClass().getResourceAsStream("/sound/" + id + ".wav"), "audio/x-wav");
                players[id].realize();
                if (id == 1) {
                    // A loop count of -1 repeats the music until it is stopped.
                    players[id].setLoopCount(-1);
                }
            } catch (Exception e) {
                // A sound that fails to load leaves its slot null, so play, pause and stop skip
                // it.
                players[id] = null;
            }
        }
    }

    /**
     * Starts the sound while sound is on.
     */
    public void play(int id) {
        if (Util.soundOn && players[id] != null) {
            try {
                players[id].start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stops the sound where it is.
     */
    public void pause(int id) {
        if (players[id] != null) {
            try {
                players[id].stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stops the sound and rewinds it.
     */
    public void stop(int id) {
        pause(id);
        if (players[id] != null) {
            try {
                // Rewinding here means the next play starts from the beginning, where pause alone
                // resumes mid-sound.
                players[id].setMediaTime(0);
            } catch (Exception e) {
            }
        }
    }
}
