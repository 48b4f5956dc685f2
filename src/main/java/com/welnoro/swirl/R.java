package com.welnoro.swirl;

public final class R {
    public static final class anim {
        public static final int swirl_draw_off_ridge_1_path_animation = 2131034141;
        public static final int swirl_draw_off_ridge_2_path_animation = 2131034142;
        public static final int swirl_draw_off_ridge_5_path_animation = 2131034143;
        public static final int swirl_draw_off_ridge_6_path_animation = 2131034144;
        public static final int swirl_draw_off_ridge_7_path_animation = 2131034145;
        public static final int swirl_draw_on_ridge_1_path_animation = 2131034146;
        public static final int swirl_draw_on_ridge_2_path_animation = 2131034147;
        public static final int swirl_draw_on_ridge_5_path_animation = 2131034148;
        public static final int swirl_draw_on_ridge_6_path_animation = 2131034149;
        public static final int swirl_draw_on_ridge_7_path_animation = 2131034150;
        public static final int swirl_error_state_to_fp_group_1_animation = 2131034151;
        public static final int swirl_error_state_to_fp_group_2_animation = 2131034152;
        public static final int swirl_error_state_to_fp_path_1_animation = 2131034153;
        public static final int swirl_error_state_to_fp_path_2_animation = 2131034154;
        public static final int swirl_error_state_to_fp_path_3_animation = 2131034155;
        public static final int swirl_error_state_to_fp_ridge_1_path_animation = 2131034156;
        public static final int swirl_error_state_to_fp_ridge_2_path_animation = 2131034157;
        public static final int swirl_error_state_to_fp_ridge_5_path_animation = 2131034158;
        public static final int swirl_error_state_to_fp_ridge_6_path_animation = 2131034159;
        public static final int swirl_error_state_to_fp_ridge_7_path_animation = 2131034160;
        public static final int swirl_error_state_to_fp_white_fingerprint_ridges_animation = 2131034161;
        public static final int swirl_fp_to_error_state_fingerprint_ridges_animation = 2131034162;
        public static final int swirl_fp_to_error_state_group_1_animation = 2131034163;
        public static final int swirl_fp_to_error_state_group_2_animation = 2131034164;
        public static final int swirl_fp_to_error_state_path_1_animation = 2131034165;
        public static final int swirl_fp_to_error_state_path_2_animation = 2131034166;
        public static final int swirl_fp_to_error_state_path_3_animation = 2131034167;
        public static final int swirl_fp_to_error_state_ridge_1_path_0_animation = 2131034168;
        public static final int swirl_fp_to_error_state_ridge_1_path_animation = 2131034169;
        public static final int swirl_fp_to_error_state_ridge_2_path_0_animation = 2131034170;
        public static final int swirl_fp_to_error_state_ridge_2_path_animation = 2131034171;
        public static final int swirl_fp_to_error_state_ridge_5_path_0_animation = 2131034172;
        public static final int swirl_fp_to_error_state_ridge_5_path_animation = 2131034173;
        public static final int swirl_fp_to_error_state_ridge_6_path_0_animation = 2131034174;
        public static final int swirl_fp_to_error_state_ridge_6_path_animation = 2131034175;
        public static final int swirl_fp_to_error_state_ridge_7_path_0_animation = 2131034176;
        public static final int swirl_fp_to_error_state_ridge_7_path_animation = 2131034177;
        public static final int swirl_fp_to_error_state_white_fingerprint_ridges_animation = 2131034178;

        public anim() {
        }
    }

    public static final class attr {
        public static final int swirl_errorColor = 2130772035;
        public static final int swirl_ridgeColor = 2130772036;
        public static final int swirl_state = 2130772810;

        public attr() {
        }
    }

    public static final class drawable {
        public static final int swirl_draw_off = 2130837729;
        public static final int swirl_draw_off_animation = 2130837730;
        public static final int swirl_draw_on = 2130837731;
        public static final int swirl_draw_on_animation = 2130837732;
        public static final int swirl_error = 2130837733;
        public static final int swirl_error_off = 2130837734;
        public static final int swirl_error_off_animation = 2130837735;
        public static final int swirl_error_on = 2130837736;
        public static final int swirl_error_on_animation = 2130837737;
        public static final int swirl_error_state_to_fp = 2130837738;
        public static final int swirl_error_state_to_fp_animation = 2130837739;
        public static final int swirl_fingerprint = 2130837740;
        public static final int swirl_fp_to_error_state = 2130837741;
        public static final int swirl_fp_to_error_state_animation = 2130837742;

        public drawable() {
        }
    }

    public static final class id {
        public static final int error = 2131820675;
        public static final int off = 2131820676;
        public static final int on = 2131820677;

        public id() {
        }
    }

    public static final class interpolator {
        public static final int swirl_draw_off_animation_interpolator_0 = 2131165184;
        public static final int swirl_draw_off_animation_interpolator_1 = 2131165185;
        public static final int swirl_draw_on_animation_interpolator_0 = 2131165186;
        public static final int swirl_draw_on_animation_interpolator_1 = 2131165187;
        public static final int swirl_error_state_to_fp_animation_interpolator_0 = 2131165188;
        public static final int swirl_error_state_to_fp_animation_interpolator_1 = 2131165189;
        public static final int swirl_error_state_to_fp_animation_interpolator_2 = 2131165190;
        public static final int swirl_error_state_to_fp_animation_interpolator_3 = 2131165191;
        public static final int swirl_error_state_to_fp_animation_interpolator_4 = 2131165192;
        public static final int swirl_error_state_to_fp_animation_interpolator_5 = 2131165193;
        public static final int swirl_fp_to_error_state_animation_interpolator_0 = 2131165194;
        public static final int swirl_fp_to_error_state_animation_interpolator_1 = 2131165195;
        public static final int swirl_fp_to_error_state_animation_interpolator_2 = 2131165196;
        public static final int swirl_fp_to_error_state_animation_interpolator_3 = 2131165197;
        public static final int swirl_fp_to_error_state_animation_interpolator_4 = 2131165198;
        public static final int swirl_fp_to_error_state_animation_interpolator_5 = 2131165199;

        public interpolator() {
        }
    }

    public static final class styleable {
        public static final int swirl_Swirl_swirl_state = 0;
        public static final int[] swirl_Swirl = {2130772810};

        public styleable() {
        }
    }
}
