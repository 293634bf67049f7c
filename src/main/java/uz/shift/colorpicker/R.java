package uz.shift.colorpicker;

public final class R {
	public static final class attr {
		public static final int colors=0x7f01011f;
		public static final int orientation=0x7f01011e;
		public static final int selectedColorIndex=0x7f010120;
	}
	public static final class id {
		public static final int horizontal=0x7f0e004b;
		public static final int vertical=0x7f0e004c;
	}
	public static final class styleable {
		public static final int[] LineColorPicker = {
			0x7f01011e, 0x7f01011f, 0x7f010120
		};
		/**
		 * @attr ref uz.shift.colorpicker:colors
		 */
		public static final int LineColorPicker_colors = 1;
		/**
		 * @attr ref uz.shift.colorpicker:orientation
		 */
		public static final int LineColorPicker_orientation = 0;
		/**
		 * @attr ref uz.shift.colorpicker:selectedColorIndex
		 */
		public static final int LineColorPicker_selectedColorIndex = 2;
	}
}
