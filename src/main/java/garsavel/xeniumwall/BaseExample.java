/*
 * Base activity for AndEngine screens that builds its own content view. The view is a
 * RelativeLayout holding the centered render surface and, when enabled, an AdMob banner, with
 * AppBrain initialized first when enabled. Subclasses set the protected flags, and the ad flags
 * are read only while the view is built. The menu callbacks only delegate to the superclass.
 */
package garsavel.xeniumwall;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class BaseExample extends BaseGameActivity {
	
	protected boolean showInRightCorner = true;
	/**
	 * Both ad flags are checked only inside onSetContentView, so a subclass must set them before
	 * that runs; changing them afterwards has no effect on the built view.
	 */
	protected boolean enableAdsGoogle = true;
	protected boolean enableAdsAppbrain = true;
	
    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
            return super.onCreateOptionsMenu(pMenu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu pMenu) {
            return super.onPrepareOptionsMenu(pMenu);
    }

    @Override
    public boolean onMenuItemSelected(final int pFeatureId, final MenuItem pItem) {
            return super.onMenuItemSelected(pFeatureId, pItem);
    }

    @Override
    protected void onSetContentView() {
    	if(enableAdsAppbrain) {
    		AppBrain.initApp(this);
    	}
    	
    	RelativeLayout relativeLayout = new RelativeLayout(this);
    	
    	android.widget.FrameLayout.LayoutParams relativeLayoutLayoutParams = new android.widget.FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT);

            // The surface view is created here instead of by the superclass, so it has to be bound
            // to mEngine as its renderer before it is added.
            this.mRenderSurfaceView = new RenderSurfaceView(this);
            this.mRenderSurfaceView.setRenderer(mEngine);

        // Copies the superclass's surface size parameters and then centers the surface in the
        // layout.
        RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
        surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    	
            relativeLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

            //ads
            if(enableAdsGoogle) {
            	AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
            	adView.refreshDrawableState();
        		
        		adView.setVisibility(View.VISIBLE);
    			
        		AdRequest adRequest = new AdRequest();
    			adView.loadAd(adRequest);
    	    	
    	    	// Added after the surface view and with no layout rules, so the banner sits at the
    	    	// top-left corner and is drawn over the game surface.
    	    	relativeLayout.addView(adView);	
            }
            	
            // The layout fills its parent in both directions.
            setContentView(relativeLayout, relativeLayoutLayoutParams);
    }    
    
    protected boolean isShowInRightCorner() {
		return showInRightCorner;
	}

	protected void setShowInRightCorner(boolean showInRightCorner) {
		this.showInRightCorner = showInRightCorner;
	}
}
