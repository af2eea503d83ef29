#!/bin/sh
# Stand-in for the start script of the data collection infrastructure (DCI) of a host, which the
# remote instrumentation runs after instrumenting a server: there is no DCI process here.
echo "DCI started: $(cd "$(dirname "$0")/.." && pwd)"
