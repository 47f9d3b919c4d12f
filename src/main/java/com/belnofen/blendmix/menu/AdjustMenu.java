/*
 * Lets the user tune four image adjustments with one shared seek bar. Tapping an adjustment icon
 * selects it, makes it currentAdjustment and moves the bar to that adjustment's remembered value.
 * Each bar change is reported to the listener with the current type, then saved back into that
 * type's field. The OK button only calls onConfirm, so applying or keeping the values is left to
 * the listener.
 */
package com.belnofen.blendmix.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.pelvitix.filter.model.type.AdjustType;
import com.pelvitix.util.menu.BaseMenu;
import com.belnofen.blendmix.R;

public class AdjustMenu extends BaseMenu{

	public AdjustListener listener;
	public SeekBar seekBar;
	private ImageView brightnessIcon;
	private ImageView contrastIcon;
	private ImageView saturationIcon;
	private ImageView fadeIcon;
	/**
	 * Remembered bar positions, one per adjustment: brightness, contrast and saturation start in
	 * the middle at 50, and fade starts at 0.
	 */
	private int brightnessValue = 50;
	private int contrastValue = 50;
	private int saturationValue = 50;
	private int fadeValue = 0;
	/**
	 * Decides which remembered value each bar change is written to; its starting value,
	 * brightness, matches the icon selected in initViews.
	 */
	private AdjustType currentAdjustment = AdjustType.Brightness;

	public interface AdjustListener{
		void onConfirm();
		void onAdjust(AdjustType type, int progress);	
	}
	
	public AdjustMenu(Context context) {
		super(context);
	}

	@Override
	protected int getContentID() {
		return R.layout.menu_blend_adjust;
	}
	
	public void setListener(AdjustListener listener){
		this.listener = listener;
	}

	@Override
	protected void initViews() {
		brightnessIcon = (ImageView) this.findViewById(R.id.adjust_menu_brightness_imageview);
		contrastIcon = (ImageView) this.findViewById(R.id.adjust_menu_contrast_imageview);
		saturationIcon = (ImageView) this.findViewById(R.id.adjust_menu_saturation_imageview);
		fadeIcon = (ImageView) this.findViewById(R.id.adjust_menu_fade_imageview);
		brightnessIcon.setSelected(true);
		seekBar = (SeekBar) this.findViewById(R.id.adjust_menu_seek);	
		// Matches the starting brightnessValue of 50, so the bar and the stored value agree.
		seekBar.setProgress(50);		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		
		findViewById(R.id.adjust_menu_ok).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onConfirm();
				}
			}
		});
		
		findViewById(R.id.adjust_menu_brightness).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearSelection();
				brightnessIcon.setSelected(true);
				// currentAdjustment is set before setProgress because, when the progress changes,
				// onProgressChanged files the value under currentAdjustment; in the other order
				// the old adjustment would be overwritten. Example: brightness is at 70 and the
				// user taps contrast, so the bar moves to 50 and reports onAdjust(Contrast, 50);
				// tapping brightness again restores 70.
				currentAdjustment = AdjustType.Brightness;
				seekBar.setProgress(brightnessValue);
			}
		});
		
		findViewById(R.id.adjust_menu_contrast).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearSelection();
				contrastIcon.setSelected(true);
				currentAdjustment = AdjustType.Contrast;
				seekBar.setProgress(contrastValue);
			}
		});
		
		findViewById(R.id.adjust_menu_saturation).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearSelection();
				saturationIcon.setSelected(true);
				currentAdjustment = AdjustType.Saturation;
				seekBar.setProgress(saturationValue);
			}
		});
		
		findViewById(R.id.adjust_menu_fade).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearSelection();
				fadeIcon.setSelected(true);
				currentAdjustment = AdjustType.Fade;
				seekBar.setProgress(fadeValue);
			}
		});
		
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// fromUser is ignored, so moves caused by tapping an icon are reported as well as
				// drags.
				if(listener != null){
					listener.onAdjust(currentAdjustment,progress);
				}
				switch (currentAdjustment) {
				case Brightness:
					brightnessValue = progress;
					break;
				case Contrast:
					contrastValue = progress;
					break;
				case Saturation:
					saturationValue = progress;
					break;
				case Fade:
					fadeValue = progress;
					break;
				default:
					break;
				}				
			}
		});	
	}
	
	/**
	 * Leaves no icon selected, so each click handler then selects exactly its own.
	 */
	private void clearSelection(){
		brightnessIcon.setSelected(false);
		contrastIcon.setSelected(false);
		saturationIcon.setSelected(false);
		fadeIcon.setSelected(false);
	}

	public void setLayoutHeight(int height) {
	}

}
