#!/bin/sh
# Stand-in for wsadmin.sh of WebSphere Application Server: runs the Jacl of -c in local mode
# (-conntype none) with wsadmin.tcl, which edits the configuration documents of the profile.
exec tclsh "$(dirname "$0")/wsadmin.tcl" "$@"
