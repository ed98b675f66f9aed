package miAD;

/**
 * Mi ad ids.
 */
public class config {
    // The splash ad's position id: a placeholder, the real one is not known.
    public static final String splashId = "splash_position_id";
}
