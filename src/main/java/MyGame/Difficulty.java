package MyGame;

/**
 * The chosen level and which levels are open. Level 0 shows numbers, 1 pictures, 2 pictures or
 * names, 3 both mixed; the fifth level has no content and stays locked.
 */
public final class Difficulty {

    /**
     * unlocked has five entries but unlockScores has four, so unlocked[4] is never set and stays
     * 0.
     */
    public static int levelCount = 5;
    public static int level;
    /** 1 where the level is open. */
    public static int[] unlocked = new int[levelCount];
    /** Saved high score that opens each of the first four levels. */
    private static int[] unlockScores = {0, 25, 50, 100};

    public static void select(int index) {
        level = index;
    }

    /**
     * Opens the levels the saved high score has reached.
     */
    public static void loadProgress() {
        String saved = Storage.read("highScore").trim();
        // An empty record counts as 0, so level 0 always opens. Text that is not a number throws
        // here.
        int highScore = saved.length() == 0 ? 0 : Integer.parseInt(saved);
        for (int i = 0; i < unlockScores.length; i++) {
            // For example, a best of 60 opens levels 0 to 2 and keeps level 3 closed.
            unlocked[i] = highScore >= unlockScores[i] ? 1 : 0;
        }
    }
}
