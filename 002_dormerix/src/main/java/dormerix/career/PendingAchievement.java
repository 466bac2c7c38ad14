package dormerix.career;

/**
 * An achievement id waiting in AchievementPopup's queue.
 */
public final class PendingAchievement {
    public int id;
}
