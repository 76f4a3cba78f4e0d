// Stand-in for the B4X library XUIViewsUtils: declared as a field type only.
package obvero.Henki;

public class xuiviewsutils {
}
