// Stand-in for a Firebase Analytics internal component base; app.ui.MultiCallback reads the service it holds in j.
package l0;

public class b_2 {
    public Object j;
}
