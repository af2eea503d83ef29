#!/bin/sh
# Stand-in for the Tivoli tool's status check of a WebSphere 5 server: asks the server's own
# serverStatus script.
# serverStatusWAS5.sh <server home> <server> -username <user> -password <password>
home=$1; server=$2; shift 2
exec sh "$home/bin/serverStatus.sh" "$server" "$@"
