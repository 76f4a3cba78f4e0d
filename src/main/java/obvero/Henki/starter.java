package obvero.Henki;

/** The app's starter service module; the pages only declare it as a field type. */
public class starter {
}
