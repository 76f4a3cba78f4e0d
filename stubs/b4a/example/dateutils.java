// Stand-in for the B4X library DateUtils: declared as a field type only.
package b4a.example;

public class dateutils {
}
