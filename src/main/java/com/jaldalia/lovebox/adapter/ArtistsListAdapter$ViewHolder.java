package com.jaldalia.lovebox.adapter;
