#!/bin/sh
# Stand-in for stopServer.sh of WebSphere Application Server: removes the pid file that
# startServer.sh wrote for the server.
. "$(dirname "$0")/serverState.sh"
if [ ! -f "$pidfile" ]; then
  echo "ADMU0509I: The Application Server \"$server\" cannot be reached. It appears to be stopped."
  exit 0
fi
rm -f "$pidfile"
echo "ADMU4000I: Server $server stop completed."
