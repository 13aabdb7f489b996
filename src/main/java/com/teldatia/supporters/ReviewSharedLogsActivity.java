/*
 * Screen for reviewing logs recorded since the last review and choosing which supporters can see
 * them. onCreate starts a loader over LogViewShared. Each loaded page goes to
 * fetchSupportersAndCreateEntries, which asks the server who each log is shared with. A background
 * CreateEntriesTask then merges new rows and date headers into the adapter's list, and
 * updatedEntries swaps that list in. Tapping a row or the configure entry opens a multi-choice
 * dialog, and OK sends share and unshare requests. mAllSupporters and mSharedWithMap are filled by
 * the fetch, read by the dialog, and rewritten by sharingChanged.
 */
package com.teldatia.supporters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.databinding.ActivityReviewSharedLogsBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.IsFormatted;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.LinkedSupporter;
import com.teldatia.logs.BaseLogAdapter;
import com.teldatia.logs.LoadingScrollListener;
import com.teldatia.logs.LogAdapterEntry;
import com.teldatia.logs.loader.BaseModelLoader;
import com.teldatia.logs.viewholders.ConfigureSharingViewHolder;
import com.teldatia.logs.viewholders.HorizontalDividerItemDecoration;
import com.teldatia.logs.viewholders.LogHeaderViewHolder;
import com.teldatia.logs.viewholders.SharedLogViewHolder;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ReviewSharedLogsActivity extends RRNoDrawActivity implements OnEntriesUpdatedListener, ConfigureShareListener {

	private final static String TAG = "ReviewSharedLogsActivity";
	private ShareLogsAdapter mAdapter;
	private ActivityReviewSharedLogsBinding binding;
	private LinearLayoutManager mLayoutManager;
	private boolean mAreAllExpanded = false;
	private BaseModelLoader mLoader;
	LogViewShared mLogView;
	/**
	 * Replaced whole by each supporter fetch; the sharing dialog lists supporters in this order,
	 * so dialog indices map to positions here.
	 */
	private ArrayList<LinkedSupporter>  mAllSupporters = new ArrayList<>();
	/**
	 * Grows across loaded pages and is rewritten per log after each successful share or unshare;
	 * the dialog pre-ticks from it.
	 */
	private Map<BaseModelIdentifier, ArrayList<LinkedSupporter>> mSharedWithMap = new HashMap<>();
	/**
	 * Null until the first configure-all; after that the fetched list is reused for the rest of
	 * the activity's life.
	 */
	private ArrayList<BaseModelIdentifier> mAllIdentifiers;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityReviewSharedLogsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.share_logs));
		mLogView = new LogViewShared(this);
		mLoader = new BaseModelLoader(mLogView.getModelFetcher());
		mLoader.setListener(new BaseModelLoader.BaseModelLoadListener() {
			@Override
			public void modelLoadComplete(List<BaseModel> allResults, Integer newQueryFromZeroIndex) {
				// The previous model is looked up only when the loader reports a query from a zero
				// index; otherwise it is null, and the first new row always opens a date header.
				BaseModel previousModel = newQueryFromZeroIndex == null ? null :
						mLoader.getPreviousModel(newQueryFromZeroIndex);
				fetchSupportersAndCreateEntries( allResults, previousModel);
			}
		});
		// The first fetch starts before the adapter below is assigned; the callback's mAdapter
		// null check covers that ordering.
		mLoader.fetchMore();

		ArrayList<SharedLogEntry> initialEntries = new ArrayList<>();
		// The configure row comes first and has no identifier, so duplicate checks and shared-with
		// updates pass over it.
		initialEntries.add(SharedLogEntry.createConfigure());
		mAdapter = new ShareLogsAdapter(this, mLoader, this, initialEntries);

		binding.recyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(mAdapter);
		binding.recyclerView.addOnScrollListener(new LoadingScrollListener(mLayoutManager, mAdapter));

		Drawable dividerDrawable = getResources().getDrawable(R.drawable.grey_line);
		binding.recyclerView.addItemDecoration(new HorizontalDividerItemDecoration(dividerDrawable));

		binding.doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SupporterHelper helper = new SupporterHelper(ReviewSharedLogsActivity.this);
				// The review cutoff advances only through this button; leaving the screen any
				// other way keeps the old date.
				helper.setLastReviewNow();
				finish();
			}
		});
	}

	/**
	 * Collects the page's identifiers for one batch request. On success it stores the supporter
	 * list, merges the page's map and builds rows. On failure it offers a retry that repeats the
	 * call with the same page.
	 */
	private void fetchSupportersAndCreateEntries (List<BaseModel> newlyQueriedModels, BaseModel previousLastModel) {
		SupporterHelper helper = new SupporterHelper(this);
		ArrayList<BaseModelIdentifier> ids = new ArrayList<>();
		for (BaseModel model: newlyQueriedModels) {
			ids.add(model.identifier());
		}
		helper.fetchBatchSupportersForLogs(ids, new SupporterHelper.OnBatchSupportersFetched() {
			@Override
			public void supportersFetched(Map<BaseModelIdentifier, ArrayList<LinkedSupporter>> supportersMap, ArrayList<LinkedSupporter> allSupporters) {
				mAllSupporters = allSupporters;
				mSharedWithMap.putAll(supportersMap);
				// The adapter's current list is handed to the task so already shown rows,
				// including the configure row, are kept ahead of the new ones.
				ArrayList<SharedLogEntry> currentEntries = mAdapter == null ? new ArrayList<SharedLogEntry>() :
						mAdapter.getEntries();
				new CreateEntriesTask(supportersMap, currentEntries, newlyQueriedModels, previousLastModel,
						ReviewSharedLogsActivity.this).execute(ReviewSharedLogsActivity.this);
			}

			@Override
			public void fetchFailed(SAHTTPDelegate.FailureType failureType) {
				genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
					@Override
					public void retry() {
						fetchSupportersAndCreateEntries(newlyQueriedModels, previousLastModel);
					}
				});
			}
		});
	}

	/**
	 * Scans shared log identifiers and call listener with full list
	 * of new entries for recycler
	 *
	 * Creates headers as necessary
	 */
	private static class CreateEntriesTask extends AsyncTask<Context, Void, ArrayList<SharedLogEntry>> {

		private Map<BaseModelIdentifier, ArrayList<LinkedSupporter>> mSharedWithSupportersMap;
		private ArrayList<SharedLogEntry> mCurrentEntries ;
		private List<BaseModel> mQueriedModels;
		private BaseModel mPreviousLastModel;
		private OnEntriesUpdatedListener mListener;

		CreateEntriesTask(Map<BaseModelIdentifier, ArrayList<LinkedSupporter>> supportersMap, ArrayList<SharedLogEntry> currentEntries,
				  List<BaseModel> queriedModels, BaseModel previousLastModel, OnEntriesUpdatedListener listener) {
			mSharedWithSupportersMap = supportersMap;
			mCurrentEntries = currentEntries;
			mQueriedModels = queriedModels;
			mPreviousLastModel = previousLastModel;
			mListener = listener;
		}

		@Override
		protected ArrayList<SharedLogEntry> doInBackground(Context... contexts) {
			// The context comes from execute's argument, which is this activity.
			Context context = contexts[0];
			Set<BaseModelIdentifier> currentIds = new HashSet<>();
			for (SharedLogEntry entry: mCurrentEntries) {
				currentIds.add(entry.mIdentifier);
			}
			// A single formatter is created per task run and passed to every eventAtBestGuess call
			// during the sort.
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			// newest first, by best guess of the event time
			Collections.sort(mQueriedModels, new Comparator<BaseModel>() {
				@Override
				public int compare(BaseModel m1, BaseModel m2) {

					Date date1 = m1.eventAtBestGuess(sdf);
					Date date2 = m2.eventAtBestGuess(sdf);
					// The arguments are reversed so later dates sort first; for example, a 10:00
					// event comes before a 09:00 event.
					return date2.compareTo(date1);
				}
			});
			// Seeding from the previous page's last model lets a page continue that day without a
			// repeated header. For example, if the last shown log was Monday and the new logs are
			// Monday, Monday, Sunday, only a Sunday header is added.
			String previousDateString = mPreviousLastModel == null ? null : mPreviousLastModel.dateString();
			ArrayList<SharedLogEntry> updated = new ArrayList<>();
			// keep the entries already shown
			for (SharedLogEntry current: mCurrentEntries) {
				updated.add(current);
			}
			for (BaseModel model: mQueriedModels) {
				// Rows whose log identifier is already listed are skipped, so a page delivered
				// again adds nothing.
				if (currentIds.contains(model.identifier())) {
					continue; // already present
				}
				if (previousDateString == null || !model.dateString().equals(previousDateString)) {
					// start a new header when there is no previous date or the date changes
					updated.add(SharedLogEntry.createHeader(model.dateString()));
					previousDateString = model.dateString();
				}
				// The map has no entry for a log shared with nobody; formattedSharedWith turns
				// that null into the not-shared text.
				updated.add(SharedLogEntry.createBM(context, model, formattedSharedWith(context, mSharedWithSupportersMap.get(model.identifier()))));
			}
			return updated;
		}

		@Override
		protected void onPostExecute(ArrayList<SharedLogEntry> newEntries) {
			// Runs on the main thread, so the listener can touch the adapter.
			mListener.updatedEntries(newEntries);
		}
	}

	@Override
	public void updatedEntries(ArrayList<SharedLogEntry> newEntries) {
		// Replaces the whole list, which already contains the old rows followed by the new ones.
		mAdapter.replaceAll(newEntries);
	}

	/**
	 * Returns one bold not-shared line for a null or empty list. Otherwise it returns a bold
	 * heading followed by one line per supporter name, indented by two spaces.
	 */
	public static CharSequence formattedSharedWith (Context context, ArrayList<LinkedSupporter> supporters) {
		MultilineFormatHelper helper = new MultilineFormatHelper();
		if (supporters == null || supporters.isEmpty()) {
			helper.addBoldLine(context.getString(R.string.not_shared));
		} else {
			helper.addBoldLine(context.getString(R.string.shared_with_colon));
			for (LinkedSupporter supporter: supporters) {
				helper.addLine(supporter.name, "  ");
			}
		}
		return helper.build();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.expand_collapse_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_toggle_expand_collapse) {
			toggleExpandCollapseAll(item);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void toggleExpandCollapseAll(MenuItem toggleExpandCollapseItem) {
		mAreAllExpanded = !mAreAllExpanded;
		// The menu title names the next action, so it reads collapse-all once everything is
		// expanded.
		final String label = mAreAllExpanded ? getString(R.string.collapse_all) : getString(R.string.expand_all);
		toggleExpandCollapseItem.setTitle(label);
		if (mAdapter != null) {
			mAdapter.expandOrCollapseAll(mAreAllExpanded);
		}
	}

	@Override
	public void configureAll() {
		getAllIdentifiers(new OnAllBaseModelIdentifiersFetched() {
			@Override
			public void allIdentifiers(ArrayList<BaseModelIdentifier> allIdentifiers) {
				// Configure-all starts with no supporter ticked, whatever the current sharing. On
				// OK, every log after the review date is shared with the ticked supporters and
				// unshared from all others.
				configureSharing(getString(R.string.label_configure_all), new ArrayList<String>(), allIdentifiers);
			}
		});
	}

	private static class FetchAllBaseModelIdentifiersTask extends AsyncTask<Void, Void, Void> {

		ArrayList<BaseModelIdentifier> mAllIdentifiers = new ArrayList<>();
		LogViewShared mLogViewShared;
		OnAllBaseModelIdentifiersFetched mOnFetched;

		FetchAllBaseModelIdentifiersTask (LogViewShared logViewShared, OnAllBaseModelIdentifiersFetched fetched) {
			mLogViewShared = logViewShared;
			mOnFetched = fetched;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs unpaged on the background thread and returns every matching log, not just those
			// loaded into the list.
			List<BaseModel> allModels = mLogViewShared.fetchAllModels();
			for (BaseModel model: allModels) {
				mAllIdentifiers.add(model.identifier());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void foo) {
			mOnFetched.allIdentifiers(mAllIdentifiers);
		}
	}

	private interface OnAllBaseModelIdentifiersFetched {
		void allIdentifiers(ArrayList<BaseModelIdentifier> allIdentifiers);
	}
	private void getAllIdentifiers(OnAllBaseModelIdentifiersFetched fetched) {
		// Only the first call queries; the result is cached through the wrapping callback, and
		// later calls answer at once from the cache.
		if (mAllIdentifiers == null) {
			new FetchAllBaseModelIdentifiersTask(mLogView, new OnAllBaseModelIdentifiersFetched() {
				@Override
				public void allIdentifiers(ArrayList<BaseModelIdentifier> allIdentifiers) {
					mAllIdentifiers = allIdentifiers;
					fetched.allIdentifiers(mAllIdentifiers);
				}
			}).execute();
		} else {
			fetched.allIdentifiers(mAllIdentifiers);
		}
	}

	@Override
	public void configureLog(BaseModelIdentifier identifier) {
		// The model comes from those the loader has already loaded. The title stays null for a
		// model that does not implement IsFormatted.
		BaseModel model = mLoader.getModelById(identifier);
		String modelTitle = model instanceof IsFormatted ? ((IsFormatted) model).title(this).toString() : null;
		@SuppressWarnings("UnnecessaryLocalVariable")
		String date = DateHelper.prettyDayOrFormat(this, model.date(), "EEEE, MMM d");
		@SuppressWarnings("UnnecessaryLocalVariable")
		String title = modelTitle;
		// Holds the ids of supporters this log is currently shared with; they are used to pre-tick
		// the dialog.
		ArrayList<String> existingSharedWithIds = new ArrayList<>();
		if (mSharedWithMap.get(identifier) != null) {
			for (LinkedSupporter supporter: mSharedWithMap.get(identifier)) {
				existingSharedWithIds.add(supporter.supporterId);
			}
		}
		ArrayList<BaseModelIdentifier> identifierList = new ArrayList<>();
		identifierList.add(identifier);
		configureSharing(title + ", " + date, existingSharedWithIds, identifierList);
	}

	/**
	 * Asks which supporters see the logs, then shares the logs with those ticked and unshares them
	 * from the rest.
	 */
	private void configureSharing(String title, ArrayList<String> existingSharedWithIds, final ArrayList<BaseModelIdentifier> identifiers) {
		// names and checked line up by index with mAllSupporters. The click listener writes into
		// checked, so the OK handler reads the final choices.
		final String[] names = new String[mAllSupporters.size()];
		final boolean[] checked = new boolean[names.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = mAllSupporters.get(i).name;
			checked[i] = existingSharedWithIds.contains(mAllSupporters.get(i).supporterId);
		}
		safeShowDialog(new AlertDialog.Builder(this).setTitle(title)
				.setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					ArrayList<Integer> shared = new ArrayList<>();
					ArrayList<Integer> unshared = new ArrayList<>();
					for (int i = 0; i < names.length; i++) {
						(checked[i] ? shared : unshared).add(Integer.valueOf(mAllSupporters.get(i).supporterId));
					}
					// Share and unshare go out as two separate requests, and each retries on its
					// own after a failure.
					changeSharing(identifiers, shared, true);
					changeSharing(identifiers, unshared, false);
				}).create());
	}

	private void changeSharing(final ArrayList<BaseModelIdentifier> identifiers, final ArrayList<Integer> supporterIds, final boolean share) {
		// An empty list sends nothing; for example, when every supporter is ticked, no unshare
		// request is made.
		if (supporterIds.isEmpty()) {
			return;
		}
		// The retry repeats the same request with the same logs, supporters and direction.
		final FailureRetryHandler retry = () -> changeSharing(identifiers, supporterIds, share);
		SupporterHelper helper = new SupporterHelper(this);
		if (share) {
			helper.addSupportersForLogs(identifiers, supporterIds, new SupporterHelper.OnSupportersAdded() {
				public void supportersAdded(ArrayList<BaseModelIdentifier> models, ArrayList<Integer> supporters) {
					sharingChanged(models, supporters, true);
				}

				public void addSupportersFailed(SAHTTPDelegate.FailureType failureType) {
					genericNetworkFailureWithRetry(failureType, retry);
				}
			});
		} else {
			helper.removeSupportersForLogs(identifiers, supporterIds, new SupporterHelper.OnSupportersRemoved() {
				public void supportersRemoved(ArrayList<BaseModelIdentifier> models, ArrayList<Integer> supporters) {
					sharingChanged(models, supporters, false);
				}

				public void removeSupportersFailed(SAHTTPDelegate.FailureType failureType) {
					genericNetworkFailureWithRetry(failureType, retry);
				}
			});
		}
	}

	/**
	 * Updates the logs' shared-with lists and rows after the server took the change.
	 */
	private void sharingChanged(ArrayList<BaseModelIdentifier> models, ArrayList<Integer> supporterIds, boolean shared) {
		// Called from the server callback with the logs and supporters the request covered. It
		// recomputes each log's list and refreshes the rows.
		Map<BaseModelIdentifier, CharSequence> formatted = new HashMap<>();
		for (BaseModelIdentifier identifier : models) {
			ArrayList<String> sharedBefore = new ArrayList<>();
			if (mSharedWithMap.get(identifier) != null) {
				for (LinkedSupporter supporter : mSharedWithMap.get(identifier)) {
					sharedBefore.add(supporter.supporterId);
				}
			}
			ArrayList<LinkedSupporter> sharedWith = new ArrayList<>();
			for (LinkedSupporter supporter : mAllSupporters) {
				// A supporter named in the request takes the new state; any other supporter keeps
				// its prior state. For example, if a log was shared with A and the request shares
				// it with B, the result is A and B, listed in mAllSupporters order.
				if (supporterIds.contains(Integer.valueOf(supporter.supporterId)) ? shared : sharedBefore.contains(supporter.supporterId)) {
					sharedWith.add(supporter);
				}
			}
			mSharedWithMap.put(identifier, sharedWith);
			formatted.put(identifier, formattedSharedWith(this, sharedWith));
		}
		// The formatted text is stored on matching rows, and the views are refreshed.
		mAdapter.updateSharedWith(new HashSet<>(models), formatted);
	}

	private static class ShareLogsAdapter extends BaseLogAdapter<SharedLogEntry> {

		private ConfigureShareListener mListener;

		public ShareLogsAdapter(Context context, BaseModelLoader loader,
				ConfigureShareListener listener, ArrayList<SharedLogEntry> initialEntries) {
			super(context, loader, initialEntries);
			mListener = listener;
		}

		public void expandOrCollapseAll(boolean toExpand) {
			for (SharedLogEntry entry: getEntries()) {
				entry.expandOrCollapse(toExpand);
			}
			notifyDataSetChanged();
		}

		@Override
		public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// viewType is an ordinal of LogViewType. Any type other than configure or header gets
			// a shared-log row.
			LogViewType logViewType = LogViewType.values()[viewType];
			if (logViewType == LogViewType.CONFIGURE) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_configure_share, parent, false);
				return new ConfigureSharingViewHolder(view, mListener);
			} else if (logViewType == LogViewType.HEADER) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.patient_activity_header, parent, false);
				return new LogHeaderViewHolder(view);
			} else {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_review_shared_log, parent, false);
				return new SharedLogViewHolder(view);
			}
		}

		@Override
		public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
			final LogViewType logViewType = LogViewType.values()[getItemViewType(position)];
			// The configure row's holder is built with the listener in onCreateViewHolder, so it
			// needs no binding here.
			if (logViewType != LogViewType.CONFIGURE) {
				if (logViewType == LogViewType.HEADER) {
					((LogHeaderViewHolder) holder).bind(getContext(), ((SharedLogEntry) getItem(position)).mDateStr);
				} else {
					@SuppressWarnings("UnnecessaryLocalVariable") final SharedLogViewHolder sharedLogViewHolder = (SharedLogViewHolder) holder;
					sharedLogViewHolder.bind(getItem(position));
					sharedLogViewHolder.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The position is read when the click happens, not when the row is
							// bound, so the tap reaches the right log even after the list shifts.
							mListener.configureLog(getItem(sharedLogViewHolder.getAdapterPosition()).getIdentifier());
						}
					});
				}
			}
		}

		public void updateSharedWith(Set<BaseModelIdentifier> modifiedIds, Map<BaseModelIdentifier, CharSequence> formattedSharedWiths) {
			// Applies the new text to every row whose identifier was changed and skips rows
			// without one.
			int lastModifiedIndex = -1;
			for (int i = 0 ; i < getEntries().size() ; i++) {
				SharedLogEntry entry = getEntries().get(i);
				if (entry.getIdentifier() == null || !modifiedIds.contains(entry.getIdentifier())) {
					continue;
				}
				entry.setSharedWith(formattedSharedWiths.get(entry.getIdentifier()));
				lastModifiedIndex = i;
			}
			// With a single log changed, only its row is redrawn; with more logs changed, the
			// whole list is refreshed.
			if (modifiedIds.size() == 1) {
				notifyItemChanged(lastModifiedIndex);
			} else {
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * One entry class serves three kinds of rows. createConfigure and createHeader set the sub
	 * type, while createBM leaves it null and sets the identifier, date, texts and shared-with
	 * text.
	 */
	public static class SharedLogEntry implements LogAdapterEntry {

		private boolean mIsExpanded = false;
		private LogAdapterEntry.SubType mSubType;
		private BaseModelIdentifier mIdentifier;
		private Date mDate;
		private CharSequence mTitle, mDetail, mSharedWith;
		private String mDateStr;// only used for headers

		static SharedLogEntry createBM (Context context, BaseModel baseModel, CharSequence sharedWith) {
			SharedLogEntry entry = new SharedLogEntry();
			entry.mIdentifier = baseModel.identifier();
			// The row date is the model's local time, not the header's date string.
			entry.mDate = baseModel.localtime();
			// Title and detail stay null for models that do not implement IsFormatted.
			if (baseModel instanceof IsFormatted) {
				IsFormatted formatted = (IsFormatted) baseModel;
				entry.mTitle = formatted.title(context);
				entry.mDetail = formatted.formattedDetailShort(context);
			}
			entry.mSharedWith = sharedWith;
			return entry;
		}

		static SharedLogEntry createConfigure () {
			SharedLogEntry entry = new SharedLogEntry();
			entry.mSubType = LogAdapterEntry.SubType.CONFIGURE;
			return entry;
		}

		static SharedLogEntry createHeader (String dateStr) {
			SharedLogEntry entry = new SharedLogEntry();
			entry.mSubType = LogAdapterEntry.SubType.HEADER;
			entry.mDateStr = dateStr;
			return entry;
		}

		public void expandOrCollapse (boolean isExpanded) {
			// Only the flag changes; the adapter calls notifyDataSetChanged after setting every
			// entry.
			mIsExpanded = isExpanded;
		}

		public Date getDate () {return mDate;}
		@Override
		public LogAdapterEntry.SubType getSubType() { return mSubType; }
		@Override
		public BaseModelIdentifier getIdentifier () { return mIdentifier; }
		public boolean isExpanded() { return mIsExpanded; }
		public CharSequence getTitle () {return mTitle;}
		public CharSequence getDetail() {return mDetail;}
		public void setSharedWith(CharSequence sharedWith) {mSharedWith = sharedWith;}
		public CharSequence getSharedWith() {return mSharedWith;}
	}
}
