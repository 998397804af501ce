// Stand-in for the Google Cast framework's SessionManager (a device library that can't be had
// here): only the members the app calls. It holds at most one current CastSession, and there is
// none until something calls startSession (the stand-in Cast button does, see CastButtonFactory);
// startSession makes a new session current and tells the listeners
// onSessionStarting and onSessionStarted, endCurrentSession tells them onSessionEnding and
// onSessionEnded and drops it. Listeners are called at once on the calling thread.
package com.google.android.gms.cast.framework;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private final List<SessionManagerListener<Session>> listeners = new ArrayList<>();
    private CastSession currentSession;

    SessionManager() {
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    /** The framework starts a session on the route the intent names; here the intent is ignored. */
    public void startSession(Intent intent) {
        CastSession session = new CastSession();
        currentSession = session;
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarting(session);
        }
        String sessionId = UUID.randomUUID().toString();
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(session, sessionId);
        }
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnding(session);
        }
        currentSession = null;
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) {
            listener.onSessionEnded(session, 0);
        }
    }
}
