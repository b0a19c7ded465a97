/*
 * The MRAID bridge that the SDK's WebView serves for a creative's "mraid.js": it gives the creative
 * the window.mraid API and takes the SDK's calls on window.privonorBridge (state, viewability,
 * supported features, sizes, ready). The creative's commands go to the SDK as mraid://close and
 * mraid://open?url=...; the SDK answers each with privonorBridge.nativeCallComplete(command).
 */
(function () {
    'use strict';
    if (window.mraid) {
        return;
    }

    var state = 'loading';
    var viewable = false;
    var supports = {};
    var screenSize = {width: 0, height: 0};
    var maxSize = {width: 0, height: 0};
    var currentPosition = {x: 0, y: 0, width: 0, height: 0};
    var defaultPosition = {x: 0, y: 0, width: 0, height: 0};
    var listeners = {};
    var pending = [];
    var calling = false;
    var expandProperties = {width: -1, height: -1, useCustomClose: false, isModal: true};
    var orientationProperties = {allowOrientationChange: true, forceOrientation: 'none'};
    var resizeProperties = {};

    function fire(event) {
        var args = Array.prototype.slice.call(arguments, 1);
        (listeners[event] || []).slice().forEach(function (listener) {
            try {
                listener.apply(null, args);
            } catch (e) {
                // A failing listener must not stop the others.
            }
        });
    }

    function fireError(message, action) {
        fire('error', message, action);
    }

    // Commands go out one at a time: the next one waits for nativeCallComplete.
    function call(command, params) {
        var url = 'mraid://' + command;
        if (params) {
            var query = [];
            for (var key in params) {
                if (params.hasOwnProperty(key)) {
                    query.push(encodeURIComponent(key) + '=' + encodeURIComponent(params[key]));
                }
            }
            url += '?' + query.join('&');
        }
        pending.push(url);
        next();
    }

    function next() {
        if (calling || pending.length === 0) {
            return;
        }
        calling = true;
        window.location.href = pending.shift();
    }

    window.privonorBridge = {
        setState: function (newState) {
            state = newState;
            fire('stateChange', state);
        },
        setIsViewable: function (isViewable) {
            viewable = !!isViewable;
            fire('viewableChange', viewable);
        },
        setSupports: function (sms, tel, calendar, storePicture, inlineVideo) {
            supports = {sms: sms, tel: tel, calendar: calendar, storePicture: storePicture, inlineVideo: inlineVideo};
        },
        setScreenSize: function (width, height) {
            screenSize = {width: width, height: height};
        },
        setMaxSize: function (width, height) {
            maxSize = {width: width, height: height};
        },
        setCurrentPosition: function (width, height) {
            currentPosition = {x: 0, y: 0, width: width, height: height};
        },
        setDefaultPosition: function (width, height) {
            defaultPosition = {x: 0, y: 0, width: width, height: height};
        },
        notifySizeChangeEvent: function (width, height) {
            fire('sizeChange', width, height);
        },
        notifyReadyEvent: function () {
            fire('ready');
        },
        nativeCallComplete: function (command) {
            calling = false;
            next();
        }
    };

    window.mraid = {
        getVersion: function () {
            return '3.0';
        },
        addEventListener: function (event, listener) {
            if (!event || typeof listener !== 'function') {
                fireError('addEventListener needs an event and a function', 'addEventListener');
                return;
            }
            (listeners[event] = listeners[event] || []).push(listener);
        },
        removeEventListener: function (event, listener) {
            var list = listeners[event];
            if (!list) {
                return;
            }
            listeners[event] = listener ? list.filter(function (l) { return l !== listener; }) : [];
        },
        getState: function () {
            return state;
        },
        getPlacementType: function () {
            return 'interstitial';
        },
        isViewable: function () {
            return viewable;
        },
        supports: function (feature) {
            return !!supports[feature];
        },
        getScreenSize: function () {
            return {width: screenSize.width, height: screenSize.height};
        },
        getMaxSize: function () {
            return {width: maxSize.width, height: maxSize.height};
        },
        getCurrentPosition: function () {
            return {x: currentPosition.x, y: currentPosition.y, width: currentPosition.width, height: currentPosition.height};
        },
        getDefaultPosition: function () {
            return {x: defaultPosition.x, y: defaultPosition.y, width: defaultPosition.width, height: defaultPosition.height};
        },
        getExpandProperties: function () {
            return expandProperties;
        },
        setExpandProperties: function (properties) {
            expandProperties = properties || expandProperties;
        },
        getOrientationProperties: function () {
            return orientationProperties;
        },
        setOrientationProperties: function (properties) {
            orientationProperties = properties || orientationProperties;
        },
        getResizeProperties: function () {
            return resizeProperties;
        },
        setResizeProperties: function (properties) {
            resizeProperties = properties || resizeProperties;
        },
        useCustomClose: function (custom) {
            expandProperties.useCustomClose = !!custom;
        },
        close: function () {
            call('close');
        },
        unload: function () {
            call('close');
        },
        open: function (url) {
            if (!url) {
                fireError('open needs a url', 'open');
                return;
            }
            call('open', {url: url});
        },
        // A fullscreen ad is already expanded; these are answered as unsupported.
        expand: function () {
            fireError('expand is not supported in a fullscreen ad', 'expand');
        },
        resize: function () {
            fireError('resize is not supported in a fullscreen ad', 'resize');
        },
        playVideo: function (url) {
            this.open(url);
        },
        storePicture: function () {
            fireError('storePicture is not supported', 'storePicture');
        },
        createCalendarEvent: function () {
            fireError('createCalendarEvent is not supported', 'createCalendarEvent');
        }
    };
})();
