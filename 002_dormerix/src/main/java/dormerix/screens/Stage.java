package dormerix.screens;

/**
 * The race track; the race keeps no track data yet.
 */
public final class Stage {
}
