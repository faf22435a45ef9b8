package com.evdetra.sdk.presenter.impl;
