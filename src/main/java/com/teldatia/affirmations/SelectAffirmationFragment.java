/*
 * Loads affirmation images of one type from the server and lists them, with an optional message
 * drawn over each one. onCreate reads the type and the message from the arguments, onViewCreated
 * sets up the list and starts the fetch, and each successful reply installs a new adapter. Tapping
 * an image saves it through the host listener's saveBitmapToTempFile and passes the resulting Uri
 * to the host's onAffirmationSelected. With no message the image is saved unchanged; with a
 * message it is saved with the text as drawn on screen. A failed fetch shows a retry dialog that
 * repeats the request.
 */
package com.teldatia.affirmations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teldatia.R;
import com.teldatia.databinding.FragmentSelectAffirmationBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.affirmations.Affirmation;
import com.teldatia.jsonmapped.affirmations.AffirmationsResponse;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.ImageViewWithText;

import java.io.File;
import java.util.ArrayList;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SelectAffirmationFragment extends Fragment {

	public static final String AFFIRMATION_TYPE_ID_ARG = "affirmation_type_id";
	public static final String MESSAGE_ARG = "message_arg";
	/**
	 * Sent as "count" in the load request.
	 */
	private static final int AFFIRMATION_COUNT = 15;

	private AffirmationEventListener mEventListener;
	/**
	 * Each stays null when its argument is absent; a null message means no text overlay and an
	 * unmodified saved image.
	 */
	private String mAffirmationTypeId, mMessage;
	@Nullable
	private FragmentSelectAffirmationBinding binding;
	private Application mApp;

	private void fetchAffirmations() {
		ObjectMapper objectMapper = new ObjectMapper();
		ObjectNode request = objectMapper.createObjectNode();
		request.put("count", AFFIRMATION_COUNT);
		request.put("type", mAffirmationTypeId);

		binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

		new SAHTTPRequest<>("load_affirmations", request, new SAHTTPDelegate<AffirmationsResponse>() {
			@Override
			public void requestFailed(FailureType failureType, String errorMessage, int httpStatusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				// Retry rebuilds the request from the current type and count.
				GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
					@Override
					public void retry() {
						fetchAffirmations();
					}
				}).show();
			}

			@Override
			public void requestSuccess(AffirmationsResponse object, int httpStatusCode) {
				binding.throbberLayout.throbber.setVisibility(View.GONE);
				setAffirmations(object.affirmations);
			}
		}, 0, AffirmationsResponse.class, getApp());
	}

	private Application getApp() {
		// Resolved from the context on first use and then cached.
		if (mApp == null) {
			mApp = ContextUtil.getApp(getContext());
		}
		return mApp;
	}

	private void setAffirmations(ArrayList<Affirmation> affirmations) {
		// Each call replaces the whole adapter; the fragment's message is passed as every item's
		// overlay text.
		binding.recyclerView.setAdapter(new AffirmationAdapter(getContext(), affirmations, new AffirmationSelectedListener() {
			@Override
			public void onAffirmationSelected(Affirmation affirmation, Uri filename) {
				mEventListener.onAffirmationSelected(affirmation, filename);
			}
		}, mMessage));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof AffirmationEventListener) {
			mEventListener = (AffirmationEventListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null && getArguments().containsKey(AFFIRMATION_TYPE_ID_ARG)) {
			mAffirmationTypeId = getArguments().getString(AFFIRMATION_TYPE_ID_ARG);
		}
		if (getArguments() != null && getArguments().containsKey(MESSAGE_ARG)) {
			mMessage = getArguments().getString(MESSAGE_ARG);
		}
	}

	/**
	 * Lets the adapter hand a chosen affirmation and its saved file Uri back to the fragment.
	 */
	interface AffirmationSelectedListener {
		void onAffirmationSelected(Affirmation affirmation, Uri filename);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentSelectAffirmationBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.toolbarLayout.toolbar.setTitle(R.string.select_affirmation);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		fetchAffirmations();
	}

	/**
	 * Binds each affirmation, in list order, to a holder with the same overlay text and listener.
	 */
	class AffirmationAdapter extends RecyclerView.Adapter<ImageViewHolder> {
		private Context mContext;
		private ArrayList<Affirmation> mAffirmations;
		private AffirmationSelectedListener mListener;
		private String mText;

		public AffirmationAdapter(Context context, ArrayList<Affirmation> affirmations,
															AffirmationSelectedListener listener, String text) {
			mContext = context;
			mAffirmations = affirmations;
			mListener = listener;
			mText = text;
		}

		public Affirmation getItem(int pos) {
			return mAffirmations.get(pos);
		}

		@Override
		public int getItemCount() {
			return mAffirmations.size();
		}

		@Override
		public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
			holder.bind(getItem(position), mText, mListener);
		}

		@NonNull
		@Override
		public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_image, parent, false);
			return new ImageViewHolder(v);
		}
	}

	/**
	 * The cast requires the root view of list_item_image to be an ImageViewWithText.
	 */
	class ImageViewHolder extends RecyclerView.ViewHolder {
		ImageViewWithText imageView;

		ImageViewHolder(@NonNull View itemView) {
			super(itemView);
			imageView = (ImageViewWithText) itemView;
		}

		void bind(Affirmation affirmation, String text, AffirmationSelectedListener listener) {
			ImageLoader.getInstance().displayImage(affirmation.url, imageView);
			// Text color follows the affirmation: black when useDarkText is true, otherwise white,
			// with a minimum size taken from min_image_text_size.
			if (text != null) {
				int minTextSize = getResources()
						.getDimensionPixelSize(R.dimen.min_image_text_size);
				imageView.setText(text,
						getResources().getColor(affirmation.useDarkText ?
								R.color.all_black :
								R.color.all_white),
						minTextSize);
			}

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Keeps everything from the last '.', so ".../sunrise.jpg" gives ".jpg", which
					// is used as the temp-file suffix.
					String lastPathSegment = affirmation.url;
					lastPathSegment = lastPathSegment.substring(lastPathSegment.lastIndexOf('.'));
					Uri filename;
					// Save the affirmation image to a temp file
					if (mMessage == null) {
						// Reads the file that the image loader's disk cache holds for this url and
						// saves it at full size with no text.
						File affirmationImage = ImageLoader.getInstance()
								.getDiskCache().get(affirmation.url);

						// If we're selecting an affirmation for further processing, don't add any text
						Bitmap bitmap = BitmapFactory.decodeFile(affirmationImage.getAbsolutePath());
						filename = mEventListener.saveBitmapToTempFile(bitmap, lastPathSegment);

					} else {

						// Draw the view, text included, onto a scaled copy of the image
						Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache()
										.get(affirmation.url)
										.getAbsolutePath()),
								imageView.getWidth(),
								imageView.getHeight(),
								false);
						Canvas canvas = new Canvas(bitmap);
						imageView.draw(canvas);

						filename = mEventListener.saveBitmapToTempFile(bitmap, lastPathSegment);
					}
					// The fragment's listener forwards this to the host's onAffirmationSelected.
					listener.onAffirmationSelected(affirmation, filename);
				}
			});
		}
	}

}
