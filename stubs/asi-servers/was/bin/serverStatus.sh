#!/bin/sh
# Stand-in for serverStatus.sh of WebSphere Application Server: a server is started while the
# pid file of startServer.sh exists.
. "$(dirname "$0")/serverState.sh"
if [ -f "$pidfile" ]; then
  echo "ADMU0508I: The Application Server \"$server\" is STARTED"
else
  echo "ADMU0509I: The Application Server \"$server\" cannot be reached. It appears to be stopped."
fi
