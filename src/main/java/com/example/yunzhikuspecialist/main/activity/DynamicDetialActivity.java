/*
 * Shows one news article in a WebView: the page id comes from the "data" intent extra and is
 * appended to a fixed article URL. A progress dialog is shown when a page starts and dismissed
 * when it finishes. A load error hides the WebView and shows a toast. Link taps are not followed
 * and pages with SSL errors are cancelled.
 */
package com.example.yunzhikuspecialist.main.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.yunzhikuspecialist.R;
import com.example.yunzhikuspecialist.base.BaseActivity;
import com.example.yunzhikuspecialist.utils.ToastUtils;
import com.example.yunzhikuspecialist.utils.UIUtils;

/**
 * 动态界面
 *         
 */
public class DynamicDetialActivity extends BaseActivity{
	//加载进度条
	private Dialog dialog;
	private WebView wv;
		
	@Override
	protected void initData() {
		// The dialog must exist before loadUrl, because onPageStarted shows it.
		dialog=new Dialog(this, R.style.transparentFrameWindowStyle);
		View view2=View.inflate(this, R.layout.regist_progress, null);
		dialog.setContentView(view2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));	 
		dialog.setCanceledOnTouchOutside(false);//设置点击外部无效
		
		// wv comes from initView, which must have run before this point.
		WebSettings setting=wv.getSettings();
		//支持JavaScript
		setting.setJavaScriptEnabled(true);			
		//适应屏幕，内容将自动缩放
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);	
		
		wv.setWebViewClient(new WebViewClient(){	

	         @Override  
	         public void onPageStarted(WebView view, String url,  
	                 Bitmap favicon) {  
	             super.onPageStarted(view, url, favicon);  
	            dialog.show();
	         }  
	         
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView does not load the tapped URL, so it stays on
                // the article.
                return true;  
			}
			
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Cancelling the handler stops loading the page whose certificate failed.
				handler.cancel();
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// The check avoids a dismiss when the dialog is not on screen.
				if(dialog.isShowing()){
					dialog.dismiss();//关闭对话框；
				}
			} 
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// The WebView is hidden and a toast is shown; the dialog is not dismissed in this
				// method.
				wv.setVisibility(View.GONE);
				ToastUtils.showToast(getApplicationContext(), "请求超时，请检查您是否有网络！");
			}

			@Override
			public void onReceivedLoginRequest(WebView view, String realm,
					String account, String args) {			
			}
			
			
		});
	
		// The id is read with getStringExtra("data"); if the extra is absent, string concatenation
		// appends "null".
		wv.loadUrl("http://portal.example/index.php?s=/Home/pageNews/index/id/"+getIntent().getStringExtra("data"));		
	}

	@Override
	protected View initView() {
		view=UIUtils.inflate(R.layout.activity_dynamicdetial);
		initHead(R.string.dynamic_name, true, false);
		wv=(WebView) view.findViewById(R.id.login_webview);
		return view;
	}	


}
