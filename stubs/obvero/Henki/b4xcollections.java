// Stand-in for the B4X library B4XCollections: declared as a field type only.
package obvero.Henki;

public class b4xcollections {
}
