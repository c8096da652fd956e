// Stand-in for the picker's OnTimeSelectListener: a(Date) gets the date the user confirmed.
package pickerview;

import java.util.Date;

public interface d {
    void a(Date date);
}
