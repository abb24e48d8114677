package com.jaldalia.lovebox;
