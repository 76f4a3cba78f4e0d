// Stand-in for the B4X library HttpUtils2's service: declared as a field type only.
package obvero.Henki;

public class httputils2service {
}
