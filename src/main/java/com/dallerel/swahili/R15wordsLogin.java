/*
 * Runs the login screen, where a user signs in with an email and password, Facebook or Google+.
 * onCreate looks up the views and attaches the click listeners, and every lifecycle call is
 * forwarded to the Facebook UiLifecycleHelper. The Google client reports back to this activity:
 * onConnectionFailed starts a resolution under REQUEST_CODE, onActivityResult reconnects, and
 * onConnected collects profile data. That data becomes an id from SwahiliUtils, which
 * registerUser sends to the Jokeo service. showLoginProgress and showLoginForm switch between the
 * spinner and the form, and every failure path ends by bringing the form back.
 */
package com.dallerel.swahili;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.util.SwahiliUtils;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class R15wordsLogin extends ActionBarActivity implements ConnectionCallbacks, OnConnectionFailedListener {

	LoginButton facebookLoginButton;
	EditText emailEditText, passwordEditText;
	TextView forgotPasswordView, registerTextView;
	Button loginButton, googleLoginButton;
	ImageView logoImage;
	TextView emailLabel, loginTextView;
	ProgressBar progressBar;
	/**
	 * Static and shared by all instances, filled once by the static block and handed to the
	 * Facebook button in onCreate and setupFacebookPermissions.
	 */
	static final ArrayList<String> facebookReadPermissions = new ArrayList<String>();
	

	boolean isFBCallStarted = false;
	boolean isLogoutPermitted = false;

	
	private static final String LOG_TAG = "R15wordsLogin";
	private UiLifecycleHelper uiLifecycleHelper;

	/**
	 * Built at field initialisation with this activity, then given to the UiLifecycleHelper in
	 * onCreate so session changes reach it.
	 */
	Session.StatusCallback callback = new SessionStatusCallback(this);

	/**
	 * Links startResolutionForResult in onConnectionFailed to the request code check in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE = 0;
	GoogleApiClient googleApiClient;
	
	/**
	 * This class only reads the flag; while it is false, onActivityResult never reconnects the
	 * Google client.
	 */
	boolean isConnectionCallStarted = false;
    /**
     * Prevents a second resolution from starting while one is pending; it is cleared in
     * onActivityResult or before a retry.
     */
    private boolean isResolvingConnectionFailure;
	
    
    static {
    	facebookReadPermissions.add("email");
    	facebookReadPermissions.add("user_birthday");
    	facebookReadPermissions.add("user_about_me");

    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Each optional setup step has its own try, so one failure does not stop the steps that
		// follow.
		try {
			uiLifecycleHelper = new UiLifecycleHelper(this, callback);
			uiLifecycleHelper.onCreate(savedInstanceState);
		} catch(Exception e) {
			// Just forget it.
		}
		try {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
			.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		} catch(Exception e) {
			// Just forget it.
		}
		// The layout must be set before any findViewById call, because lookups made earlier return
		// null.
		setContentView(R.layout.latpic_login);
		
		try {
			progressBar = (ProgressBar) findViewById(R.id.progressBar);
			loginTextView = (TextView) findViewById(R.id.loginTextView);
		} catch(Exception e) {
			// Just forget it.
		}
		try {
			facebookLoginButton = (LoginButton) findViewById(R.id.facebook);
			Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.Helvetica));
			facebookLoginButton.setTypeface(font);
		} catch(Exception e) {
			// Just forget it.
		}
		
		// When Play services does not report SUCCESS, the Google button is hidden and
		// googleApiClient stays null; the try in onStop absorbs the resulting call on null.
		if(isGooglePlayAvailable()) {
			try {
				findViewById(R.id.google).setOnClickListener(new GoogleSignInClickListener(this));
			} catch (Throwable ex) {
				// Just forget it.
			}
			try {
				// Registers this activity for both connection callbacks, so onConnected and
				// onConnectionFailed arrive here; building the client does not connect it.
				googleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Plus.API, null)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
				.build();
				googleLoginButton =  (Button) findViewById(R.id.google);
				// A view keeps only one click listener, so this one replaces the
				// GoogleSignInClickListener set above whenever the client builds.
				googleLoginButton.setOnClickListener(new GoogleLoginClickListener(this));
			} catch(Exception e) {
				// Just forget it.
			}
		} else {
			findViewById(R.id.google).setVisibility(View.GONE);
		}

		// If the Facebook button cannot be configured, the user gets a toast and the plain form.
		try {
			facebookLoginButton.setReadPermissions(facebookReadPermissions);
			facebookLoginButton.setUserInfoChangedCallback(new UserInfoChangedCallback(this)
	         );
		} catch(Exception e) {
			SwahiliUtils.displayToast(this, getString(R.string.failed_to_get_details_from_facebook));
			showLoginForm();
		}
		
		facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this));
		
		try {
			ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME);
	        actionBar.setCustomView(R.layout.custom_outside_actionbar);
		} catch(Exception e) {
			// Just forget it.
		}
		// These lookups have no try, unlike the blocks above, so the layout must contain these
		// views.
		emailEditText = (EditText) findViewById(R.id.login_email);
		emailEditText.setTypeface(SwahiliUtils.getFont(this, getString(R.string.Helvetica)));
		passwordEditText = (EditText) findViewById(R.id.login_pwd);
		passwordEditText.setTypeface(SwahiliUtils.getFont(this, getString(R.string.Helvetica)));
		loginButton = (Button) findViewById(R.id.log_in);
		loginButton.setTypeface(SwahiliUtils.getFont(this, getString(R.string.Helvetica)));
		forgotPasswordView = (TextView) findViewById(R.id.forgot_pwd);

		// Both setup methods dereference loginButton and forgotPasswordView, so they must run
		// after those fields are assigned.
		setupLoginButtons();
		// Runs after setupLoginButtons, so its listener replaces the ForgotPasswordClickListener
		// on the same forgot_pwd view.
		setupForgotPasswordListener();
		try {
			registerTextView = (TextView) findViewById(R.id.dontHaveAccountRegister);
			registerTextView.setText(Html.fromHtml("<font color='#ffffff'>Don't have an account? <b>Register</b></font>"));
			registerTextView.setOnClickListener(new RegisterTextClickListener(this));
		} catch (Exception e) {
			// Just forget it.
		}
	}

	private void setupForgotPasswordListener() {
		forgotPasswordView.setOnClickListener(new ForgotPasswordTextListener(this));
	}

	private void setupLoginButtons() {
		loginButton.setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.forgot_pwd).setOnClickListener(new ForgotPasswordClickListener(this));
	}
	void registerUser(String id) {
		
		// The result is not returned here; RegisterUserCallback, which is built with this
		// activity, receives the service's reply.
		JokeoApiHolder.getJokeoService().registerUser(id, new RegisterUserCallback(this));
		
	}
	static boolean isVerifiedFacebookUser(final GraphUser graphUser) {
		boolean verified = false;
		try {
			if(graphUser != null && graphUser.getProperty("email") != null
					&& !"".equals(graphUser.getProperty("email").toString().trim()) && graphUser.getProperty("verified") != null
					&& "true".equalsIgnoreCase(graphUser.getProperty("verified").toString().trim()))	
				verified = true;
		} catch(Exception e) {
			// Just forget it.
		}
		return verified;
	}
	/**
	 * The checks run in order: network, then the trimmed email against the platform email pattern,
	 * then the password. The first failure shows its own toast and returns false, so the user sees
	 * one message at a time. The password is not trimmed, and the lookahead (?=\S+$) rejects any
	 * whitespace. For example, "secret12" passes, "secret 12" fails on the space and "short" fails
	 * the 8 to 20 length.
	 */
	boolean validateInputs() {
		boolean validationPassed = false;
		if(!SwahiliUtils.isNetworkAvailable(this))
			SwahiliUtils.displayToast(this, getString(R.string.no_internet));
		else if(!Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString().trim()).matches())
			SwahiliUtils.displayToast(this, getString(R.string.registration_invalid_email));
		else if(!(passwordEditText.getText().toString().matches("((?=\\S+$).{8,20})")))
			SwahiliUtils.displayToast(this, getString(R.string.registration_inavalid_password));
		else{
			validationPassed = true;
		}
		return validationPassed;		
	}
	/**
	 * Applies the same permissions and user-info callback as onCreate, with the same fallback to
	 * the form on failure.
	 */
	private void setupFacebookPermissions() {
		try {
			facebookLoginButton.setReadPermissions(facebookReadPermissions);
			facebookLoginButton.setUserInfoChangedCallback(new UserInfoChangedCallback(this)
	         );
		} catch(Exception e) {
			SwahiliUtils.displayToast(this, getString(R.string.failed_to_get_details_from_facebook));
			showLoginForm();
		}
		
	}
	
	/**
	 * INVISIBLE keeps each view's layout space, so the form returns without shifting. All the
	 * steps share one try, so a null field stops the remaining steps.
	 */
	void showLoginProgress() {
		try {
			progressBar.setVisibility(View.VISIBLE);
			emailEditText.setVisibility(View.INVISIBLE);
			passwordEditText.setVisibility(View.INVISIBLE);
			loginButton.setVisibility(View.INVISIBLE);
			forgotPasswordView.setVisibility(View.INVISIBLE);
			registerTextView.setVisibility(View.INVISIBLE);
			loginTextView.setVisibility(View.INVISIBLE);
			googleLoginButton.setVisibility(View.INVISIBLE);
			facebookLoginButton.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			// Just forget it.
		}
	}

	/**
	 * Reverses showLoginProgress. Every failure path calls it so the user can try again.
	 */
	final void showLoginForm() {
		try {
			progressBar.setVisibility(View.INVISIBLE);
			emailEditText.setVisibility(View.VISIBLE);
			passwordEditText.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.VISIBLE);
			forgotPasswordView.setVisibility(View.VISIBLE);
			registerTextView.setVisibility(View.VISIBLE);
			loginTextView.setVisibility(View.VISIBLE);
			googleLoginButton.setVisibility(View.VISIBLE);
			facebookLoginButton.setVisibility(View.VISIBLE);
		} catch(Exception e) {
			// Just forget it.
		}
	}

	private void setupFacebookClick() {
		facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this));
	}



	@Override
	protected void onStart() {
		super.onStart();
	}
	///////////Default facebook stuff/////
	@Override
	protected void onResume() {
		super.onResume();
		uiLifecycleHelper.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiLifecycleHelper.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiLifecycleHelper.onDestroy();
	}
	@Override
	protected void onStop() {
		try {
			super.onStop();
			// super.onStop is inside the try, and the disconnect runs only for a connected client.
			if (googleApiClient.isConnected()) {
				googleApiClient.disconnect();
			}
		} catch(Exception ex) {
			//Just forget it
		}
		uiLifecycleHelper.onStop();
	}
	@Override
	public void onPause() {
		super.onPause();
		uiLifecycleHelper.onPause();
	}
	private boolean isGooglePlayAvailable() {
		boolean googlePlayAvailable = false;
		try {
			googlePlayAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
		} catch(Exception ex) {
			// Just forget it
		}
		return googlePlayAvailable;
	}
	/**
	 * When no session is active, a cached session is opened without login UI (allowLoginUI false)
	 * so its stored token can still be cleared. The active session is then set to null in both
	 * cases.
	 */
	public void facebookLogout() {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
        } else {
            session = Session.openActiveSession(this, false, null);
            if (session != null) {
                session.closeAndClearTokenInformation();
            }
        }
        Session.setActiveSession(null);
       
    }
	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// The Google client reconnects only for this activity's request code while the flag is
		// set. Clearing isResolvingConnectionFailure lets a later failure start a new resolution,
		// and connect is skipped if a connection is already in progress.
		if(isConnectionCallStarted && requestCode == REQUEST_CODE) {
			isResolvingConnectionFailure = false;
			if (!googleApiClient.isConnecting()) {
				googleApiClient.connect();
			}
		}
        // The helper gets every result, whatever the request code, so Facebook login results reach
        // it too.
        uiLifecycleHelper.onActivityResult(requestCode, responseCode, intent);
    }
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	        case android.R.id.home:
	        	// CLEAR_TOP returns to an existing LandingActivity in the back stack, and finish
	        	// removes this screen; super still runs afterwards.
	        	this.startActivity(new Intent(this, LandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	            this.finish();
	            break;
	        }
	        return super.onOptionsItemSelected(item);
	    }
	 @Override
	 	public void onBackPressed() {
		 // Back does the same as the home button, replacing the default behaviour.
		 this.startActivity(new Intent(this, LandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		 this.finish();
	 }

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// A resolution starts only if none is pending and the result offers one. If sending it
		// fails, the attempt counter goes from 0 to 1 and then 2, each time with a reconnect; at 3
		// the Google button is hidden. The form and toast below appear in every case, even when a
		// resolution was launched.
		if (!this.isResolvingConnectionFailure && connectionResult.hasResolution()) {
			try {
				this.isResolvingConnectionFailure = true;
				connectionResult.startResolutionForResult(this, REQUEST_CODE);
			} catch (IntentSender.SendIntentException ex) {
				try {
				this.resolutionAttempts++;
				if(this.resolutionAttempts < MAX_RESOLUTION_ATTEMPTS) {
					this.isResolvingConnectionFailure = false;			
					googleApiClient.connect();
				} else {
					googleLoginButton.setVisibility(View.GONE);
				}
				} catch(Exception exe) {
					//Just forget it
				}
			}
		}
		showLoginForm();
		SwahiliUtils.displayToast(this, getString(R.string.user_is_on_connection_failed));
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		
		try {
			showLoginProgress();
			SwahiliUtils.displayToast(this, "Please Wait!");
			googleLoginButton.setVisibility(View.GONE);
			String name = null;
			String email = null;
			try {
				// If the account name cannot be read, email stays null and the fallbacks below
				// take over.
				email = Plus.AccountApi.getAccountName(googleApiClient);
			} catch(Exception ex) {
				// Just forget it
			}
			if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
				Person currentPerson = Plus.PeopleApi.getCurrentPerson(googleApiClient);
				// The profile image is read as JSON from its string form. Without an image or its
				// "url", imageUrl stays null and registration goes on without it.
				JSONObject imageObj = new JSONObject(currentPerson.getImage() == null ? "{}" : currentPerson.getImage().toString());
				String imageUrl = imageObj.optString("url", null);
				String gender = null;
				String givenName = null;
				String familyName = null;
				String birthday = null;
				String rawResponse = null;
				String googleId = null;
				try {
					gender = currentPerson.getGender()+"";
					birthday = currentPerson.getBirthday();
					name = currentPerson.getDisplayName();
				} catch (Exception e) {
					// Just forget it
				}
				// Without an account name, the Google+ id stands in for the email
				if(email == null) {
					try {
						email = currentPerson.getId();
					} catch (Exception e) {
						// Just forget it
					}
				}
				try {
					Person.Name personName = currentPerson.getName();
					familyName = personName.getFamilyName();
					givenName = personName.getGivenName();
				} catch (Exception e) {
					// Just forget it
				}
				
				try {
					googleId = currentPerson.getId();
				} catch (Exception e) {
					// Just forget it
				}
				try {
					// Builds a text summary of the profile for registration. Any failed getter
					// leaves rawResponse null.
					rawResponse =  "imageUrl:"+imageUrl +", CircledByCount::"+ currentPerson.getCircledByCount()
							+", CurrentLocation::"+ currentPerson.getCurrentLocation()
							+", DisplayName::"+ currentPerson.getDisplayName()
							+", Gender::"+ currentPerson.getGender()
							+", id::"+ currentPerson.getId()
							+", Language::"+ currentPerson.getLanguage()
							+", Nickname::"+ currentPerson.getNickname()
							+", Name::"+ currentPerson.getName()
							+", Url::"+ currentPerson.getUrl()
							+", BraggingRights::"+ currentPerson.getBraggingRights()
							+"aboutMe::"+ currentPerson.getAboutMe();
					// The summary is capped at 200 characters; a 250-character summary keeps its
					// first 200.
					if(rawResponse.length() > 200) {
						rawResponse = rawResponse.substring(0, 200);
					}
				} catch(Exception e) {
					//Do nothing
				}
				try {
					// Only the male and female codes are mapped to M and F; any other code
					// passes through unchanged.
					if((Person.Gender.MALE+"").equals(gender)) {
						gender = "M";
					} else if((Person.Gender.FEMALE+"").equals(gender)) {
						gender = "F";
					}
				} catch(Exception ex) {
					// Just forget it
				}
				String id = null;
				try {
					// The sign-in type is stored before the id is built, both here and in the
					// branch without a profile.
					SwahiliUtils.storeSignInType(getString(R.string.registration_type_gp), this);
					id = SwahiliUtils.getId4UserRegistration(name, email, null, getString(R.string.registration_type_gp), rawResponse, givenName, familyName, birthday, gender, googleId, imageUrl, this);
				} catch (Exception e) {
					// Just forget it
				}
				// A null id means the id could not be built; the form comes back with an error
				// toast instead of a call to the service.
				if(id != null) {
					registerUser(id);
				} else {
					showLoginForm();
					SwahiliUtils.displayToast(this, getString(R.string.registration_failed_error));
				}
			} else {
			if(email != null) {
				String id = null;
				try {
					name = email.split("@")[0];
					SwahiliUtils.storeSignInType(getString(R.string.registration_type_gp), this);
					id = SwahiliUtils.getId4UserRegistration(name, email, null, getString(R.string.registration_type_gp), null, null, null, null, null, null, null, this);
				} catch (Exception e) {
					// Just forget it
				}
				if(id != null) {
					registerUser(id);
				} else {
					showLoginForm();
					SwahiliUtils.displayToast(this, getString(R.string.registration_failed_error));
				}
			} else {
				// With neither a profile nor an account name, the form comes back with a toast.
				showLoginForm();
				SwahiliUtils.displayToast(this, "Google Login Error");
			} 
			}
		}catch(JSONException ex) {
			showLoginForm();
		} catch(Exception ex) {
			showLoginForm();
		} catch(Throwable ex) {
			showLoginForm();
		}
	}
	/**
	 * Counted in onConnectionFailed when a resolution cannot be sent; it is never reset in this
	 * class.
	 */
	private int resolutionAttempts = 0;
	private static final int MAX_RESOLUTION_ATTEMPTS = 3;

	@Override
	public void onConnectionSuspended(int i) {
		// A suspended connection brings back the form so another sign-in method can be chosen.
		SwahiliUtils.displayToast(this, "User is onConnectionSuspended!");
		showLoginForm();
	}
	
}
