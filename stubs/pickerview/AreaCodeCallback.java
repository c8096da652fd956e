// Stand-in for the area-code picker's callback: gets the picked code without "+", e.g. "86".
package pickerview;

public interface AreaCodeCallback {
    void onAreaCodeSelected(String areaCode);
}
