/*
 * Lets the user pick an image, give it a title and upload it with a checkbox flag through the
 * Jokeo service. Tapping the preview image or the title label opens a content picker with request
 * code 1234. onActivityResult then resolves the returned Uri to a path and either previews a local
 * file and keeps it in picFile, or hands an http or https path to DownloadImageTask. The upload
 * button runs validateInput and then, unless an upload is already flagged, sends the request with
 * an UploadCallback given this activity.
 */
package com.dallerel.swahili;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.util.ImageFileUtils;
import com.dallerel.swahili.util.SwahiliUtils;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit.mime.TypedFile;

public class UploadFunnyPicActivity extends Activity implements View.OnClickListener{
	
	private static final String TAG = "UploadFunnyPicActivity";
	/**
	 * Relies on appContext, so it works only after onCreate has set that field.
	 */
	final void showToast(String msg){
		Toast.makeText(
				appContext,
				msg,
				Toast.LENGTH_LONG).show();
	}
	Context appContext = null;
	/**
	 * Accepts 5 to 200 characters drawn from ASCII letters, digits, space, tab, newline, three
	 * curly quote marks and the listed punctuation, which leaves out < and >. For example "Cat"
	 * fails on length, while "Funny cat!" matches.
	 */
	private static final Pattern TITLE_PATTERN = Pattern.compile("[a-zA-Z0-9 \u2019\u201d\u201c~`!@#$%^&*()_+\\-=\\[\\]{}|\\\\:\";',.?/\n\t]{5,200}");
	
	/**
	 * Checks run in order: missing picture, then blank title, then pattern, and only the first
	 * failure is toasted; the title is trimmed first, so surrounding spaces do not count toward
	 * the length.
	 */
	private boolean validateInput(){
		boolean isValid = false;
		
		if(picFile == null){
			showToast("Upload Pic.");
		} else {
			String titleText = titleInput.getText().toString().trim();
			
			if("".equals(titleText)) {
				showToast("Write some thing about the pic. ");
			}else if (!TITLE_PATTERN.matcher(titleText).matches()){
				showToast("Title must be in ENGLISH language.\n Special charracters are allowed(except < and >).\nMinimum 5 characteres and maximum 200 characters.");
			}else {
				//everything seems fine. 
				isValid = true;
			}
		}
		
		return isValid;
	}
	
	private void uploadPic(){
		// The checkbox is sent as the string "1" or "0", and the title goes trimmed, matching what
		// validateInput checked.
		JokeoApiHolder.getJokeoService().uploadFunnyPic(SwahiliUtils.getUserId(appContext),SwahiliUtils.getDeviceId(appContext), titleInput.getText().toString().trim(), "100044", (checkBox.isChecked()? 1: 0)+"", picFile, new UploadCallback(this));
		
	}
	
	Button uploadButton = null;
	/**
	 * Set only when a picked local file exists, and cleared if handling the pick throws;
	 * validateInput refuses to upload while it is null.
	 */
	TypedFile picFile;
	private void downloadImage(String url){
		DownloadImageTask downloadImageTask = new DownloadImageTask(this, url);
		downloadImageTask.execute();
	}
	
	ImageView imagePreview = null;
	ProgressDialog progressDialog;
	
	private TextView titleLabel = null;
	private EditText titleInput = null;
	private CheckBox checkBox = null;
	
	private void createProgressDialog(){
		try{
			progressDialog = new ProgressDialog(this);
	        progressDialog.setMessage("Downloading image..");
	        progressDialog.setCancelable(true);
		}catch (Exception e) {}
	}
	
	void showProgress(){
		try{
		if(!progressDialog.isShowing()) progressDialog.show();
		}catch (Exception e) {
		}
	}
	void hideProgress(){
		try{
			progressDialog.dismiss();
		}catch (Exception e) {
		}
	}
	/**
	 * While true, further upload taps only show a wait message; it is package-visible, so code
	 * given this activity can reach it.
	 */
	boolean uploading = false;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // 1234 pairs this handler with the picker started in onClick; cancelled picks and empty
	    // results are ignored.
	    if(requestCode == 1234 && resultCode == RESULT_OK && data != null) {
	        try{
	        	Uri fileUri = data.getData();
	        
	            String filePath = ImageFileUtils.getPath(appContext, fileUri);
	            if((filePath != null) && !("".equals(filePath.trim()))){
	            	String lowPath = filePath.toLowerCase(Locale.ENGLISH).trim();
	            	if(
	            			!(lowPath.startsWith("https://")) && 
	            			!(filePath.toLowerCase(Locale.ENGLISH).trim().startsWith("http://"))
	            		){
	            		File f = new File(filePath);
	            		
	            		// A path that does not point to an existing regular file is ignored
	            		// without a message, so picFile keeps its previous value.
	            		if(f.exists() && f.isFile()){
	            			/*showing the image as the preview then.*/
	            			picFile = new TypedFile("image/*", f);
	            			// The decoded bitmap is only for the preview; picFile sends the file
	            			// itself.
	            			Bitmap b = ImageFileUtils.decodeFile(f, 70);
	            			imagePreview.setImageBitmap(b);
	            		}
	            	} else {
	            		DownloadImageTask downloadImageTask = new DownloadImageTask(this, filePath);
	            		downloadImageTask.execute();
	            	}
	            }
	        }catch (Throwable e3) {
	        	picFile = null;
	        	showToast("Unable to pick images.");
	        }
	    }
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cached image files are removed after the default back handling, and the home item below
		// removes them as well before finishing.
		ImageFileUtils.removeCacheFiles(appContext);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case android.R.id.home:
	        	ImageFileUtils.removeCacheFiles(appContext);
	            finish();
	            break;

	        default:
	            break;
	    }
	    return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v){
		// Only button1 uploads; every other view that uses this listener, the preview image and
		// title label, opens the picker.
		if(v.getId() == R.id.button1){
			//upload the pic.
		      boolean isReady = validateInput();
		      
		      if(!isReady) return;
		      if(!uploading){
		    	  // The flag is set before the request is made, so a second tap while it is
		    	  // pending gets the wait message.
		    	  uploading = true;
		    	  uploadButton.setText("Processing..");
		    	  uploadPic();
		      } else{
		    	  showToast("Wait a moment.");
		      }
		      
		} else{
			//choose the pic.
			Intent intent = new Intent();
	        intent.setType("image/*");
	        intent.setAction(Intent.ACTION_GET_CONTENT);
	        startActivityForResult(intent, 1234);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.upload_funny_pic);
		appContext = this.getApplicationContext();
		
		try{
			progressDialog = new ProgressDialog(this);
	        progressDialog.setMessage("Downloading image..");
	        progressDialog.setCancelable(true);
		}catch (Exception e) {
		}
		imagePreview = (ImageView)findViewById(R.id.imageView1);
		titleLabel = (TextView) findViewById(R.id.textView2);
		titleInput = (EditText) findViewById(R.id.editText2);
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		// The button, the preview image and the title label all share this activity as their click
		// listener, and onClick tells them apart by view id.
		uploadButton = (Button)findViewById(R.id.button1);
		
		uploadButton.setOnClickListener(this);
		
		imagePreview.setOnClickListener(this);
		
		titleLabel.setOnClickListener(this);
	}

}
