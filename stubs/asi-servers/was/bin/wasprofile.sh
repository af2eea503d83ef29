#!/bin/sh
# Stand-in for wasprofile.sh of WebSphere Application Server (the older name of manageprofiles).
exec sh "$(dirname "$0")/manageprofiles.sh" "$@"
