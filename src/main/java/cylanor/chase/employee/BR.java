// Written by hand in the form the data-binding compiler generates; this build has no such compiler.
// handler is 4 because ActivityDailyReportBindingImpl uses that literal; nothing names ids 1 to 3.
package cylanor.chase.employee;

public class BR {
  public static final int _all = 0;

  public static final int handler = 4;
}
