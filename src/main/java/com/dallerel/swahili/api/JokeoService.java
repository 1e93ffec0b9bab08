package com.dallerel.swahili.api;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * The Jokeo web service. Every call is asynchronous; a refusal arrives as a failure whose body is
 * a JokeoResponse carrying the service's message.
 */
public interface JokeoService {

	/** Registers or signs in the user that the encoded id (SwahiliUtils.getId4UserRegistration) describes. */
	@FormUrlEncoded
	@POST("/user/register")
	void registerUser(@Field("id") String id, Callback<JokeoResponse> callback);

	@FormUrlEncoded
	@POST("/user/login")
	void loginUser(@Field("email") String email, @Field("password") String password, Callback<JokeoResponse> callback);

	@FormUrlEncoded
	@POST("/user/forgot")
	void forgotPassword(@Field("email") String email, Callback<JokeoResponse> callback);

	/** A page of ten jokes of one category: text, random, popular, gif, nsfw, latest or posts. */
	@GET("/jokes/{category}")
	void getJokes(@Path("category") String category, @Query("page") int page, Callback<List<Joke>> callback);

	@GET("/search")
	void searchJokes(@Query("q") String query, @Query("page") int page, Callback<List<Joke>> callback);

	/** The joke that the encoded id (SwahiliUtils.getEncIdForReadJoke) names. */
	@GET("/joke")
	void readJoke(@Query("id") String encId, Callback<Joke> callback);

	@FormUrlEncoded
	@POST("/like")
	void likeJoke(@Field("userId") String userId, @Field("jokeId") String jokeId, Callback<Joke> callback);

	@FormUrlEncoded
	@POST("/report")
	void reportJoke(@Field("userId") String userId, @Field("jokeId") String jokeId, Callback<JokeoResponse> callback);

	@FormUrlEncoded
	@POST("/reply")
	void replyJoke(@Field("userId") String userId, @Field("jokeId") String jokeId, @Field("text") String text, Callback<Joke> callback);

	@Multipart
	@POST("/upload")
	void uploadFunnyPic(@Part("userId") String userId, @Part("deviceId") String deviceId, @Part("title") String title,
			@Part("appId") String appId, @Part("nsfw") String nsfw, @Part("pic") TypedFile pic, Callback<JokeoResponse> callback);
}
