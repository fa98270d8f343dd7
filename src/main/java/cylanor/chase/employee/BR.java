// Written by hand in the form the data-binding compiler generates; this build has no such compiler.
// handler keeps the id 4 that the data-binding classes were written with; nothing names ids 1 to 3.
package cylanor.chase.employee;

public class BR {
  public static final int _all = 0;

  public static final int handler = 4;
}
