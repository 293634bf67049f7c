// A small working stand-in for the uz.shift.colorpicker library, which is not served.
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int c);
}
