/*
 * Handles playback events by integer action code, making extra calls for some codes, then passes
 * the action and its data on to h.a. Flags let the end, pause, play and first-progress calls
 * happen at most once per instance, and cases 2, 6 and 16 share the one end flag. Progress events
 * (15) also report position and duration, test the position against ratio, and check whether the
 * position has changed since the last event. Any Throwable is caught and logged, which also skips
 * h.a.
 */
package com.mintegral.msdk.video.module.a.a;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.video.module.MintegralVideoView;
import com.mintegral.msdk.video.module.a.a_2;

import java.util.Map;

public class NotifyListener extends j {
	private boolean playNotified;
	private boolean pauseNotified;
	private boolean endNotified;
	private boolean progressNotified;
	private Map<Integer, String> impList;

	/**
	 * Share of the video length that must be reached before the action is rewritten to 17; 1.0
	 * means the full length.
	 */
	protected double ratio = 1.0D;
	/**
	 * -1 never equals the first reported position, which starts at 0 or above.
	 */
	private int lastProgress = -1;

	public NotifyListener(CampaignEx campaign, com.mintegral.msdk.videocommon.b.d unit,
			com.mintegral.msdk.videocommon.download.a downloader, String url, String downloadUrl, a_2 videoView,
			double ratio, int orientation, boolean rewardPlus) {
		super(campaign, downloader, unit, url, downloadUrl, videoView,
				orientation, rewardPlus);

		// impList stays null unless the field a is set, and that null is what reaches the impression
		// report during progress.
		if (this.a) {
			this.impList = campaign.getAdvImpList();
		}

		this.ratio = ratio;
	}

	/**
	 * Set once and never cleared, so the rewrite to 17 happens on one progress event only.
	 */
	private boolean mReachedThreshold = false;

	@Override
	public void a(int action, Object data) {
		try {
			switch (action) {
			case 11:
				com.mintegral.msdk.videocommon.download.c.getInstance().b(false);
				d();
				break;
			case 2:
			case 6:
				if(a && !endNotified) {
					endNotified = true;
					d();
					com.mintegral.msdk.video.module.b.a.e(com.mintegral.msdk.base.controller.a.c().g(),
							b);
				}
				break;
			case 12:
				// Only a String payload goes to a(String); the calls after it run for any data.
				if ((data != null) && ((data instanceof String))) {
					a((String) data);
				}
				d();
				b();
				c();
				h();
				com.mintegral.msdk.videocommon.download.c.getInstance().b(false);
				break;
			case 13:
				b();
				c();
				break;
			case 7:
				if(a && data != null && data instanceof Integer) {
					int state = ((Integer)data).intValue();
					// State 2 makes the call guarded by pauseNotified and state 1 the one guarded
					// by playNotified, each once; other values do nothing.
					if(state == 2) {
						if(!pauseNotified) {
							pauseNotified = true;
							com.mintegral.msdk.video.module.b.a.b(com.mintegral.msdk.base.controller.a.c().g(),
									b);
						}
					} else if(state == 1 && !playNotified) {
						playNotified = true;
						com.mintegral.msdk.video.module.b.a.c(com.mintegral.msdk.base.controller.a.c().g(),
								b);
					}
				}
				break;
			case 15:
				g();
				f();

				e();

				int currentPosition = 0;
				if(data != null && data instanceof MintegralVideoView.a) {
					currentPosition = ((MintegralVideoView.a)data).a;
				}

				int duration = 0;
				if((data!=null && data instanceof com.mintegral.msdk.video.module.MintegralVideoView.a)) {
					duration = ((MintegralVideoView.a)data).b;
				}

				// A zero duration, or a payload of another type, falls back to b.getVideoLength();
				// if b is null the duration stays 0.
				if (duration == 0) {
					if(b != null) {
						duration = b.getVideoLength();
					}
				}

				com.mintegral.msdk.video.module.b.a.a(com.mintegral.msdk.base.controller.a.c().g(),
						b,
						currentPosition, duration,
						i);

				com.mintegral.msdk.video.module.b.a.a(b, impList, f, currentPosition);

				if(!progressNotified) {
					progressNotified = true;

					com.mintegral.msdk.video.module.b.a.a(b, f);
				}

				// Once playback passes the configured share of the video, report it as action 17
				if (!mReachedThreshold) {
					// Example: duration 30000 and ratio 0.5 give a threshold of 15000, so the
					// first event at 15000 or later is forwarded as 17; with duration 0, any
					// position of 0 or more passes.
					if (currentPosition >= (double) duration * ratio) {
						mReachedThreshold = true;
						action = 17;
					}
				}
				com.mintegral.msdk.base.utils.g.d("NotifyListener",
						"==========onPlayProgress:" + currentPosition);

				com.mintegral.msdk.videocommon.d.c campaignUnit = com.mintegral.msdk.videocommon.d.b.a()
						.a(com.mintegral.msdk.base.controller.a.c().i(), f, false);

				com.mintegral.msdk.f.f campaignController = com.mintegral.msdk.base.controller.b.a()
						.a(com.mintegral.msdk.base.controller.a.c().g());
				String videoUrl = b == null ? ""
						: b.getVideoUrlEncode();
				campaignController.a(videoUrl, currentPosition,
						duration, campaignUnit.q(), campaignUnit.p());

				// A position unchanged since the previous progress event triggers the second call
				// with true; otherwise lastProgress moves to the new position.
				if (lastProgress == currentPosition) {
					com.mintegral.msdk.base.controller.b.a()
							.a(com.mintegral.msdk.base.controller.a.c().g())
							.a(b == null ? "" : b.getVideoUrlEncode(), true);
				} else {
					lastProgress = currentPosition;
				}
				break;
			case 16:
				if (a && !endNotified) {
					endNotified = true;
					d();
					com.mintegral.msdk.video.module.b.a.e(com.mintegral.msdk.base.controller.a.c().g(),
							b);
				}
			// Case 16 has no break, so it falls into default and then on to h.a like the other
			// cases.
			default:
				break;
			}
			h.a(action, data);
		} catch (Throwable e) {
			com.mintegral.msdk.base.utils.g.b("NotifyListener", e.getMessage(), e);
		}
	}
}
