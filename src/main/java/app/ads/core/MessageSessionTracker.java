/*
 * Tracks playback sessions keyed by random Base64 ids. Sessions are matched to events by window
 * index and period. findOrCreateSession picks the best match or creates and stores a new session.
 * handleEvent runs under the instance lock: it drops stale events, ensures sessions exist for the
 * event's period and, for ad periods, for a related content period, and tells the listener when
 * the current session first becomes active. updateSession moves currentId to the event's session
 * before delegating. listener must be set first.
 */
package app.ads.core;

import android.util.Base64;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

public final class MessageSessionTracker {
   public static final Random random = new Random();
   public final WindowInfo windowInfo = new WindowInfo();
   public final PeriodInfo timeline = new PeriodInfo();
   /**
    * Maps each session id to its PlaybackSession; entries are added here and never removed.
    */
   public final HashMap sessionMap = new HashMap<>();
   public String currentId;
   public TimelineSnapshot state = TimelineSnapshot.EMPTY;
   public SessionListener listener;

   public final PlaybackSession findOrCreateSession(final int windowIndex, final PeriodRef periodId) {
      long bestSequence = Long.MAX_VALUE;
      PlaybackSession found = null;
      for(PlaybackSession session : (Collection<PlaybackSession>)this.sessionMap.values()) {
         // A session created without a sequence adopts the period's sequence once an event gives a
         // period for the same window: window 2 with sequence -1 becomes sequence 7.
         if(session.windowSequence == -1L && windowIndex == session.windowIndex && periodId != null) {
            session.windowSequence = periodId.sequence;
         }

         boolean matches;
         // Without a period, the window index alone decides the match.
         if(periodId == null) {
            matches = windowIndex == session.windowIndex;
         } else {
            PeriodKey sessionPeriod = session.mediaId;
            if(sessionPeriod == null) {
               // A session with no period key matches only a non-ad period of the same sequence; a
               // keyed session needs the same sequence, group and item.
               matches = !periodId.isAdPeriod() && periodId.sequence == session.windowSequence;
            } else {
               matches = periodId.sequence == sessionPeriod.sequence && periodId.groupIndex == sessionPeriod.groupIndex && periodId.itemIndex == sessionPeriod.itemIndex;
            }
         }

         if(matches) {
            long sequence = session.windowSequence;
            // The lowest known sequence wins, and a match with unknown sequence (-1) is taken at
            // once: sequences 9 then 4 leave the session with 4.
            if(sequence != -1L && sequence >= bestSequence) {
               // On equal sequences, the later session replaces the earlier one only when both
               // carry a period key.
               if(sequence == bestSequence) {
                  int sdkLevel = PlatformUtil.SDK_LEVEL;
                  if(found.mediaId != null && session.mediaId != null) {
                     found = session;
                  }
               }
               continue;
            }

            found = session;
            bestSequence = sequence;
         }
      }

      if(found == null) {
         // New sessions get an id of 12 random bytes in Base64 and are stored, so later events
         // with the same window and period find them.
         byte[] idBytes = new byte[12];
         random.nextBytes(idBytes);
         String id = Base64.encodeToString(idBytes, 10);
         found = new PlaybackSession(this, id, windowIndex, periodId);
         this.sessionMap.put(id, found);
         return found;
      } else {
         return found;
      }
   }

   public final void handleEvent(final SessionEvent event) {
      synchronized(this) {
         // Throws NullPointerException when no listener has been set.
         this.listener.getClass();
         if(event.timeline.isEmpty()) {
            return;
         }

         PlaybackSession current = (PlaybackSession)this.sessionMap.get(this.currentId);
         PeriodRef periodId = event.mediaId;
         if(periodId != null && current != null) {
            long sequence = current.windowSequence;
            // Stale events are ignored. With a known sequence, an event older than the current one
            // is dropped: current 5, event 3. With an unknown sequence, an event for a different
            // window is dropped.
            if(sequence == -1L ? current.windowIndex != event.windowIndex : periodId.sequence < sequence) {
               return;
            }
         }

         PlaybackSession session = this.findOrCreateSession(event.windowIndex, periodId);
         // The first session seen becomes current when none is set.
         if(this.currentId == null) {
            this.currentId = session.id;
         }

         PeriodKey eventPeriod = event.mediaId;
         // For an ad period, a session is also ensured for a PeriodRef built from the ad period's
         // group index, sequence and uid.
         if(eventPeriod != null && eventPeriod.isAdPeriod()) {
            PeriodRef contentId = new PeriodRef(eventPeriod.groupIndex, eventPeriod.sequence, eventPeriod.uid);
            PlaybackSession contentSession = this.findOrCreateSession(event.windowIndex, contentId);
            // The created flag limits this setup to once per content session.
            if(!contentSession.created) {
               contentSession.created = true;
               event.timeline.fillPeriod(event.mediaId.uid, this.timeline);
               PeriodInfo period = this.timeline;
               int groupIndex = event.mediaId.groupIndex;
               period.groupState.groupAt(groupIndex).getClass();
               Math.max(0L, PlatformUtil.convertTime(0L) + PlatformUtil.convertTime(0L));
            }
         }

         if(!session.created) {
            session.created = true;
         }

         // The listener hears about each session at most once, and only while that session is
         // current.
         if(session.id.equals(this.currentId) && !session.active) {
            session.active = true;
            SessionListener listener = this.listener;
            String id = session.id;
            ((SessionAnalytics)listener).onSessionActive(event, id);
         }
      }
   }

   @RequiresNonNull({"listener"})
   public final void updateSession(final SessionEvent event) {
      if(event.timeline.isEmpty()) {
         // An empty timeline clears the current session.
         this.currentId = null;
      } else {
         // Captured before currentId moves, so the new ad can be compared with where playback was.
         PlaybackSession previous = (PlaybackSession)this.sessionMap.get(this.currentId);
         PlaybackSession session = this.findOrCreateSession(event.windowIndex, event.mediaId);
         this.currentId = session.id;
         this.handleEvent(event);
         PeriodKey eventPeriod = event.mediaId;
         if(eventPeriod != null && eventPeriod.isAdPeriod()) {
            boolean sameAd;
            // Same ad means the previous session had the same sequence, group index and item
            // index.
            if(previous != null && previous.windowSequence == event.mediaId.sequence && previous.mediaId != null && previous.mediaId.groupIndex == event.mediaId.groupIndex && previous.mediaId.itemIndex == event.mediaId.itemIndex) {
               sameAd = true;
            } else {
               sameAd = false;
            }

            // Entering a different ad also ensures a session for a PeriodRef built from the ad's
            // sequence and uid exists.
            if(!sameAd) {
               PeriodRef contentId = new PeriodRef(event.mediaId.sequence, event.mediaId.uid);
               this.findOrCreateSession(event.windowIndex, contentId);
            }
         }
      }

   }
}
