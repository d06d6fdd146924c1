package android.support.v7.recyclerview;

/**
 * Resource identifier constants looked up by value at runtime. Each number must match the resource
 * table built with the app, so edit them only together with that table.
 */
public final class R {
    
    public static final class dimen {
        
        /**
         * Dimension identifiers. Most are initialized inline, so they are compile-time constants
         * and get copied into any code that reads them.
         */
        public static final int compat_button_inset_horizontal_material = 2131296342;
        public static final int compat_button_inset_vertical_material = 2131296343;
        public static final int compat_button_padding_horizontal_material = 2131296344;
        public static final int compat_button_padding_vertical_material = 2131296345;
        public static final int compat_control_corner_material = 2131296346;
    
        static {
            // The three fastscroll fields are blank finals, so this block must assign each exactly
            // once or the class will not compile. Because they are not constant expressions, they
            // cannot be used as switch case labels.
            fastscroll_default_thickness = 2131296379;
            fastscroll_margin = 2131296380;
            fastscroll_minimum_range = 2131296381;
        }
        
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296389;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131296390;
        public static final int item_touch_helper_swipe_escape_velocity = 2131296391;
        public static final int notification_action_icon_size = 2131296392;
        public static final int notification_action_text_size = 2131296393;
        public static final int notification_big_circle_margin = 2131296394;
        public static final int notification_large_icon_height = 2131296395;
        public static final int notification_large_icon_width = 2131296396;
        public static final int notification_right_icon_size = 2131296397;
        public static final int notification_small_icon_background_padding = 2131296398;
        public static final int notification_small_icon_size_as_large = 2131296399;
        public static final int notification_subtext_size = 2131296400;
        public static final int notification_top_pad = 2131296401;
        public static final int notification_top_pad_large_text = 2131296402;
        public static final int fastscroll_default_thickness;
        public static final int fastscroll_margin;
        public static final int fastscroll_minimum_range;
        public static final int notification_content_margin_start = 2131296282;
        public static final int notification_main_column_padding_top = 2131296283;
        public static final int notification_media_narrow_margin = 2131296284;
        public static final int notification_right_side_padding_top = 2131296280;
    }
    
    public static final class styleable {
        
        /**
         * Attribute identifier arrays. Each matching *_name constant is an index into one of them.
         * For example, RecyclerView_spanCount = 3 selects RecyclerView[3], which is 2130772303.
         */
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int[] RecyclerView;
        /**
         * Indexes into FontFamilyFont. It has three entries, so valid values are 0 to 2, each used
         * once.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * Indexes into FontFamily. Its six entries cover 0 to 5.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Indexes into RecyclerView, assigned in the static block. The eleven entries 0 to 10 are
         * each used exactly once.
         */
        public static final int RecyclerView_android_descendantFocusability;
        public static final int RecyclerView_android_orientation;
        public static final int RecyclerView_fastScrollEnabled;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable;
        public static final int RecyclerView_layoutManager;
        public static final int RecyclerView_reverseLayout;
        public static final int RecyclerView_spanCount;
        public static final int RecyclerView_stackFromEnd;
    
        static {
            RecyclerView_android_descendantFocusability = 1;
            RecyclerView_android_orientation = 0;
            RecyclerView_fastScrollEnabled = 6;
            RecyclerView_fastScrollHorizontalThumbDrawable = 9;
            RecyclerView_fastScrollHorizontalTrackDrawable = 10;
            RecyclerView_fastScrollVerticalThumbDrawable = 7;
            RecyclerView_fastScrollVerticalTrackDrawable = 8;
            RecyclerView_layoutManager = 2;
            RecyclerView_reverseLayout = 4;
            RecyclerView_spanCount = 3;
            RecyclerView_stackFromEnd = 5;
            FontFamily = new int[]{2130772267, 2130772268, 2130772269, 2130772270, 2130772271, 2130772272};
            FontFamilyFont = new int[]{2130772273, 2130772274, 2130772275};
            // Indexes 0 and 1 hold the entries named by the android_-prefixed constants:
            // orientation is 0 and descendantFocusability is 1. Reordering this array requires
            // renumbering those constants.
            RecyclerView = new int[]{16842948, 16842993, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308, 2130772309, 2130772310};
        }
    }
}
